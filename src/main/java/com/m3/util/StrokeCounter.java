/*
 * Looks up a character's stroke count in ICU's stroke-ordered Chinese index and reads the count
 * from the label of the bucket the character lands in.
 */
package com.m3.util;

import com.ibm.icu.text.AlphabeticIndex;
import com.ibm.icu.util.ULocale;

/**
 * Counts strokes with ICU's stroke index, which puts a Chinese character in a bucket labelled with
 * its count ("7劃"); the other buckets ("…") hold no number, so Latin letters, digits and spaces
 * count 0.
 */
public final class StrokeCounter {
    private static final AlphabeticIndex.ImmutableIndex<Object> INDEX =
            new AlphabeticIndex<Object>(new ULocale("zh@collation=stroke")).buildImmutableIndex();

    public static final int strokeCount(char c) {
        String label = INDEX.getBucket(INDEX.getBucketIndex(String.valueOf(c))).getLabel();
        // A label such as "7劃" keeps only "7"; a label with no digits leaves an empty string and
        // so a result of 0.
        String digits = label.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
