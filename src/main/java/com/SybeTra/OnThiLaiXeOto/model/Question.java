/*
 * Holds one question's text, four option texts, explanation, image and correct-answer code, all
 * set once in the constructor and read through getters. Being Serializable lets a list of them, as
 * Answer objects, travel in an Intent extra, which is how the scoring screen receives the exam.
 */
package com.SybeTra.OnThiLaiXeOto.model;

import java.io.Serializable;

/**
 * One question of the bank, as read from the QUESTION table.
 */
public class Question implements Serializable {
    private int id;
    private String question;
    private String answerA, answerB, answerC, answerD;
    private String explanation;
    private String image;
    /**
     * Stored as option numbers, not letters: the tests map 1 to 4 onto A to D and split two
     * answers with a comma, so "1,3" means A and C.
     */
    private String correctAnswer;

    public Question(int id, String question, String answerA, String answerB, String answerC,
                    String answerD, String explanation, String image, String correctAnswer) {
        this.id = id;
        this.question = question;
        this.answerA = answerA;
        this.answerB = answerB;
        this.answerC = answerC;
        this.answerD = answerD;
        this.explanation = explanation;
        this.image = image;
        this.correctAnswer = correctAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImage() {
        return image;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
