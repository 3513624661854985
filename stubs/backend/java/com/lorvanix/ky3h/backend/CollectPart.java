// Backend replacement, usage reports (CDRequestUtils): each report kind is kept, in order, as the
// list of the forms sent (store "collect", key = kind).
package com.lorvanix.ky3h.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CollectPart implements BackendPart {

    static final String[] KINDS = {"visit", "info", "device", "download", "start", "aijiu",
            "massageEffect", "massageAdvanced"};

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();
        for (final String kind : KINDS) {
            routes.api("/collect/" + kind + ".jhtml", req -> {
                Map<String, Object> store = state.store("collect");
                @SuppressWarnings("unchecked")
                List<Map<String, String>> reports = (List<Map<String, String>>) store.computeIfAbsent(kind,
                        k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
                reports.add(new HashMap<>(req.params()));
                return Reply.ok("");
            });
        }
    }
}
