/*
 * Extends a bank question with the letters the user chose, which the tests compare against letter
 * strings such as "AB". The getOption methods only forward to the parent's answer getters.
 */
package com.SybeTra.OnThiLaiXeOto.model;

/**
 * A question taken in an exam, with the letters the user chose ("" while unanswered).
 */
public class Answer extends Question {
    /**
     * Holds the whole choice as one string that each set replaces; ExamTest expects it sorted, so
     * ticking B then A stores "AB".
     */
    private String userAnswer;

    public Answer(int id, String question, String optionA, String optionB, String optionC,
                  String optionD, String explanation, String image, String correctAnswer,
                  String userAnswer) {
        super(id, question, optionA, optionB, optionC, optionD, explanation, image, correctAnswer);
        this.userAnswer = userAnswer;
    }

    public String getOptionA() {
        return getAnswerA();
    }

    public String getOptionB() {
        return getAnswerB();
    }

    public String getOptionC() {
        return getAnswerC();
    }

    public String getOptionD() {
        return getAnswerD();
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
