// Backend replacement: the list of parts the server serves. A part joins with one line here.
package com.lorvanix.ky3h.backend;

import java.util.ArrayList;
import java.util.List;

final class Parts {

    private Parts() {
    }

    static List<BackendPart> all() {
        List<BackendPart> parts = new ArrayList<>();
        parts.add(new AccountPart());
        parts.add(new InfoPart());
        parts.add(new HomePart());
        parts.add(new CollectPart());
        parts.add(new MoxaLicencePart());
        parts.add(new DoctorSdkPart());
        parts.add(new EnglishAccountPart());
        parts.add(new MoxaUsagePart());
        parts.add(new ArchivesPart());
        parts.add(new MeasurePart());
        parts.add(new MyPart());
        parts.add(new QuestPart());
        parts.add(new ServicePart());
        return parts;
    }
}
