/*
 * Null-tolerant checks on CharSequence and String: emptiness, blankness, equality, prefix and
 * suffix tests, and single removal of a prefix or suffix. All prefix and suffix tests go through
 * matchesAt. It picks the offset and compares with String.regionMatches, optionally ignoring case.
 */
package com.meltenex.mkdg.utils.str;

/**
 * 字符串判断工具，null 安全
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * 全部不为空时返回 true；不传参数时返回 false
     */
    public static boolean isNoneEmpty(CharSequence... css) {
        // A null array and an empty argument list both give false. So isNoneEmpty() is false,
        // while isNoneEmpty("a") is true.
        if (css == null || css.length == 0) {
            return false;
        }
        for (CharSequence cs : css) {
            if (isEmpty(cs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(CharSequence cs) {
        if (isEmpty(cs)) {
            return true;
        }
        // Stops at the first non-whitespace character. For example, " \t" is blank and " a" is
        // not.
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * 两个都为 null 时相等
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        // The same reference, including both being null, counts as equal.
        if (cs1 == cs2) {
            return true;
        }
        // The length check rejects early, before cs1 is turned into a String.
        if (cs1 == null || cs2 == null || cs1.length() != cs2.length()) {
            return false;
        }
        // contentEquals compares characters across CharSequence types, so a String and a
        // StringBuilder with the same text are equal.
        return cs1.toString().contentEquals(cs2);
    }

    public static boolean startsWith(CharSequence str, CharSequence prefix) {
        return matchesAt(str, prefix, true, false);
    }

    public static boolean endsWith(CharSequence str, CharSequence suffix) {
        return matchesAt(str, suffix, false, false);
    }

    public static boolean endsWithIgnoreCase(CharSequence str, CharSequence suffix) {
        return matchesAt(str, suffix, false, true);
    }

    /**
     * 去掉开头的 remove（只去一次）
     */
    public static String removeStart(String str, String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return str;
        }
        // Removes only one occurrence: removeStart("aab", "a") gives "ab".
        return str.startsWith(remove) ? str.substring(remove.length()) : str;
    }

    /**
     * 去掉结尾的 remove（只去一次）
     */
    public static String removeEnd(String str, String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return str;
        }
        // Removes only one occurrence: removeEnd("abcc", "c") gives "abc".
        return str.endsWith(remove) ? str.substring(0, str.length() - remove.length()) : str;
    }

    private static boolean matchesAt(CharSequence str, CharSequence part, boolean atStart, boolean ignoreCase) {
        if (str == null || part == null) {
            // When either argument is null, only the both-null case matches.
            return str == part;
        }
        if (part.length() > str.length()) {
            return false;
        }
        // For a suffix, the comparison starts at the length difference.
        // endsWithIgnoreCase("photo.PNG", ".png") compares ".PNG" at offset 9 - 4 = 5 and returns
        // true.
        int offset = atStart ? 0 : str.length() - part.length();
        return str.toString().regionMatches(ignoreCase, offset, part.toString(), 0, part.length());
    }
}
