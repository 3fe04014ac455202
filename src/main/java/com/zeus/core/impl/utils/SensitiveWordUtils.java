package com.zeus.core.impl.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词过滤（DFA）
 */
public class SensitiveWordUtils {
    // 最小匹配：命中最短的词即止；最大匹配：尽可能匹配最长的词
    public static int minMatchType = 1;
    public static int maxMatchType = 2;

    private static final Character END = '\0';
    private final Map<Character, Object> wordMap = new HashMap<>();

    @SuppressWarnings("unchecked")
    public SensitiveWordUtils(Set<String> words) {
        for (String word : words) {
            Map<Character, Object> node = wordMap;
            for (char c : word.toCharArray()) {
                Map<Character, Object> next = (Map<Character, Object>) node.get(c);
                if (next == null) {
                    next = new HashMap<>();
                    node.put(c, next);
                }
                node = next;
            }
            if (!word.isEmpty()) {
                node.put(END, Boolean.TRUE);
            }
        }
    }

    /**
     * 从begin起匹配敏感词，返回命中长度，未命中返回0
     */
    @SuppressWarnings("unchecked")
    private int checkSensitiveWord(String txt, int begin, int matchType) {
        Map<Character, Object> node = wordMap;
        int matchLength = 0;
        for (int i = begin; i < txt.length(); i++) {
            node = (Map<Character, Object>) node.get(txt.charAt(i));
            if (node == null) {
                break;
            }
            if (node.containsKey(END)) {
                matchLength = i - begin + 1;
                if (matchType == minMatchType) {
                    break;
                }
            }
        }
        return matchLength;
    }

    public boolean isContainsSensitiveWord(String txt, int matchType) {
        for (int i = 0; i < txt.length(); i++) {
            if (checkSensitiveWord(txt, i, matchType) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 敏感词的每个字符替换为replaceChar
     */
    public String replaceSensitiveWord(String txt, int matchType, String replaceChar) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < txt.length()) {
            int length = checkSensitiveWord(txt, i, matchType);
            if (length > 0) {
                for (int j = 0; j < length; j++) {
                    sb.append(replaceChar);
                }
                i += length;
            } else {
                sb.append(txt.charAt(i++));
            }
        }
        return sb.toString();
    }
}
