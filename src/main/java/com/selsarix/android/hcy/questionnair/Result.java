/*
 * Holds one set of questionnaire answers under a category and subject, with a map that callers
 * fill through getAnswers.
 */
package com.selsarix.android.hcy.questionnair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answers given to one questionnaire (subjectSn): question id to chosen answer id.
 */
public class Result {

    private final String categorySn;
    private final String subjectSn;
    /**
     * Insertion-ordered, so answers iterate in the order they were added; putting a question id
     * again replaces its answer but keeps its first position.
     */
    private final Map<Integer, Integer> answers = new LinkedHashMap<>();

    public Result(String categorySn, String subjectSn) {
        this.categorySn = categorySn;
        this.subjectSn = subjectSn;
    }

    public String getCategorySn() {
        return categorySn;
    }

    public String getSubjectSn() {
        return subjectSn;
    }

    public Map<Integer, Integer> getAnswers() {
        return answers;
    }
}
