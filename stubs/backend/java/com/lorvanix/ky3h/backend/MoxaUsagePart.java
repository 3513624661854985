// Backend replacement, moxibustion usage uploads (IJiuManager, /member/mox/*): each upload kind is
// kept, in order, as the list of the forms sent (store "mox", key = kind: activite, moxdataupload,
// moxinfoupload, moxexceptiondataupload). An upload without "member" is refused.
package com.lorvanix.ky3h.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MoxaUsagePart implements BackendPart {

    static final String[] KINDS = {"activite", "moxdataupload", "moxinfoupload", "moxexceptiondataupload"};

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();
        for (final String kind : KINDS) {
            routes.api("/member/mox/" + kind + ".jhtml", req -> {
                req.required("member");
                Map<String, Object> store = state.store("mox");
                @SuppressWarnings("unchecked")
                List<Map<String, String>> uploads = (List<Map<String, String>>) store.computeIfAbsent(kind,
                        k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
                uploads.add(new HashMap<>(req.params()));
                return Reply.ok("");
            });
        }
    }
}
