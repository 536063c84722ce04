package com.jalvivio.zyp.mycar.view.indexlib;

import android.os.Build;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * A row of a letter-indexed list. Its index letter is the first letter of the pinyin of
 * getIndexText() (or of the text itself when it starts with a Latin letter), upper case; text that
 * gives no letter A to Z is filed under "#".
 */
public abstract class IndexBean {

    public static final String OTHER = "#";

    /** Orders beans by index letter, "#" last; beans with the same letter keep their order. */
    public static final Comparator<IndexBean> BY_TAG = new Comparator<IndexBean>() {
        @Override
        public int compare(IndexBean a, IndexBean b) {
            return sortKey(a.getIndexTag()).compareTo(sortKey(b.getIndexTag()));
        }

        private String sortKey(String tag) {
            return OTHER.equals(tag) ? "\uffff" : tag;
        }
    };

    /** The first character of each initial's lowest syllable in Chinese (pinyin) collation. */
    private static final String INITIAL_CHARS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** Han-Latin transliteration, made on first use (Android 10 and later). */
    private static Object hanToLatin;

    private transient String indexTag;

    /** The text the index letter is taken from, e.g. a brand name. */
    public abstract String getIndexText();

    public String getIndexTag() {
        if (indexTag == null) {
            indexTag = letterOf(getIndexText());
        }
        return indexTag;
    }

    static String letterOf(String text) {
        if (text == null || text.trim().isEmpty()) {
            return OTHER;
        }
        String first = text.trim().substring(0, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (hanToLatin == null) {
                hanToLatin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            first = ((android.icu.text.Transliterator) hanToLatin).transliterate(first);
        } else if (Character.UnicodeBlock.of(first.charAt(0)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return initialByCollation(first);
        }
        char letter = first.isEmpty() ? ' ' : Character.toUpperCase(first.charAt(0));
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : OTHER;
    }

    /**
     * Before Android 10 there is no Han-Latin transliteration, so the initial is found by where the
     * character sorts among INITIAL_CHARS in Chinese collation (right for common characters).
     */
    private static String initialByCollation(String hanzi) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        String initial = OTHER;
        for (int i = 0; i < INITIAL_CHARS.length(); i++) {
            if (collator.compare(hanzi, INITIAL_CHARS.substring(i, i + 1)) >= 0) {
                initial = INITIALS.substring(i, i + 1);
            }
        }
        return initial;
    }
}
