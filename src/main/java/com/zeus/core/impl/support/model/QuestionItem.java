package com.zeus.core.impl.support.model;

import java.util.List;

/**
 * 常见问题分类
 */
public class QuestionItem {
    public String categoryId;
    public String categoryName;
    public List<QuestionAnswer> questions;
}
