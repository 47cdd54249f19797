/*
 * Builds the body for saveFullRating. The version is fixed at construction, the object id and star
 * count are set afterwards, and answers pile up through addAnswer in call order.
 */
package com.britetro.bizcrum.api.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A consignment's rating: the star count and one answer per question. An answer carries the
 * chosen option id, or the typed remarks for a text question.
 */
public class SaveRatingRequest extends BaseApiRequest {
    private int version;
    private long objectID;
    private int ratingCount;
    /**
     * getAnswers hands out this same list, so items added through it also go into the request.
     */
    private final List<Answer> answers = new ArrayList<>();

    public SaveRatingRequest(int version) {
        this.version = version;
    }

    /**
     * An option answer leaves remarks null, and the text overload leaves optionID null, so each
     * answer fills exactly one of the two.
     */
    public void addAnswer(long questionID, long optionID) {
        answers.add(new Answer(questionID, optionID, null));
    }

    public void addAnswer(long questionID, String remarks) {
        answers.add(new Answer(questionID, null, remarks));
    }

    public int getVersion() {
        return version;
    }

    public long getObjectID() {
        return objectID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    /**
     * An Answer cannot change once made. Its constructor is package-private, so only code in this
     * package, such as addAnswer, can create one.
     */
    public static class Answer {
        private final long questionID;
        private final Long optionID;
        private final String remarks;

        Answer(long questionID, Long optionID, String remarks) {
            this.questionID = questionID;
            this.optionID = optionID;
            this.remarks = remarks;
        }

        public long getQuestionID() {
            return questionID;
        }

        public Long getOptionID() {
            return optionID;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
