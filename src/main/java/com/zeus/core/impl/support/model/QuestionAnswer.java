package com.zeus.core.impl.support.model;

public class QuestionAnswer {
    public String question;
    public String answer;
}
