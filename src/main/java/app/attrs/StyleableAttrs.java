/*
 * Holds fixed int tables as public static arrays, one per widget-style group, and has no methods
 * of its own. Every table is sorted in ascending order with no repeats. The values fall into two
 * bands, eight-digit and ten-digit, so the eight-digit band always comes first in each table. Many
 * values recur across tables, so changing one value may mean changing the same value in several
 * arrays. The class is abstract and has only static fields, so it is never instantiated.
 */
package app.attrs;

public abstract class StyleableAttrs {
    /**
     * An insertion must keep the ascending order, and it shifts the index of every later entry.
     * The first five values and the trailing 2130903911 and 2130903919 also appear in imageAttrs,
     * whose only other value, 2130903343, is not in this table.
     */
    public static final int[] commonAttrs = new int[]{
            16843039, 16843040, 16843840, 2130903116, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903145, 2130903146, 2130903147, 2130903148, 2130903532, 2130903710, 2130903711, 2130903712, 2130903842, 2130903844, 2130903845, 2130903848, 2130903911, 2130903919, 2130903923};
    public static final int[] autoCompleteAttrs = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903201, 2130903202, 2130903206, 2130903207, 2130903210, 2130903211, 2130903212, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903225, 2130903226, 2130903227, 2130903229, 2130903237, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903436, 2130903543, 2130903557, 2130903561, 2130903895, 2130903911, 2130903919, 2130903928, 2130904068, 2130904078
    };
    public static final int[] checkBoxAttrs = new int[]{
            2130903233, 2130903236
    };
    public static final int[] cardAttrs = new int[]{
            2130903234, 2130903741, 2130903910
    };
    public static final int[] seekBarAttrs = new int[]{
            2130903137, 2130903138
    };
    /**
     * A one-entry table whose value is also the first entry of seekBarAttrs.
     */
    public static final int[] chipAttrs = new int[]{
            2130903137
    };
    public static final int[] compoundAttrs = new int[]{
            16843017, 16843264, 2130903529
    };
    public static final int[] menuAttrs = new int[]{
            16843296, 16843916, 2130903935, 2130903936, 2130903937, 2130903938
    };
    public static final int[] spinnerAttrs = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117, 2130903349, 2130903420, 2130903556, 2130903558, 2130903559, 2130903560, 2130903562, 2130903563, 2130903895, 2130903911, 2130903919, 2130903974, 2130903975, 2130904119
    };
    public static final int[] toolbarAttrs = new int[]{
            16842766, 2130903199, 2130903909, 2130903941
    };
    public static final int[] webViewAttrs = new int[]{
            16843277, 2130903373, 2130903374, 2130903375, 2130903376, 2130903829, 2130903884, 2130904178, 2130904179, 2130904180
    };
    /**
     * Opens with the run 16843191 to 16843194, which also appears in spinnerAttrs.
     */
    public static final int[] tabLayoutAttrs = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130903581, 2130903593, 2130903594, 2130903601, 2130903602, 2130903606
    };
    public static final int[] switchAttrs = new int[]{
            16843015, 2130903174, 2130903176, 2130903178, 2130903179, 2130903183, 2130903193, 2130903208, 2130903437, 2130903444, 2130904155
    };
    /**
     * Both values also appear in switchAttrs, in the same relative order.
     */
    public static final int[] ratingAttrs = new int[]{
            2130903183, 2130904155
    };
    /**
     * Exactly the pair 2130903911 and 2130903919, which also appears in commonAttrs,
     * autoCompleteAttrs, spinnerAttrs, imageAttrs, textViewAttrs and listItemAttrs.
     */
    public static final int[] fabAttrs = new int[]{
            2130903911, 2130903919
    };
    public static final int[] datePickerAttrs = new int[]{
            16843958, 16844159, 2130903687
    };
    /**
     * Differs from datePickerAttrs only in its first value.
     */
    public static final int[] timePickerAttrs = new int[]{
            16842804, 16844159, 2130903687
    };
    public static final int[] expandableAttrs = new int[]{
            2130903706, 2130903708, 2130903823, 2130903983, 2130904105
    };
    /**
     * Its single value is also the middle entry of cardAttrs.
     */
    public static final int[] progressAttrs = new int[]{
            2130903741
    };
    public static final int[] dividerAttrs = new int[]{
            2130903144
    };
    public static final int[] gridAttrs = new int[]{
            2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903350, 2130903351, 2130903352, 2130903353, 2130903354
    };
    public static final int[] imageAttrs = new int[]{
            16843039, 16843040, 16843840, 2130903116, 2130903139, 2130903343, 2130903911, 2130903919
    };
    public static final int[] textViewAttrs = new int[]{
            16843039, 2130903074, 2130903092, 2130903113, 2130903116, 2130903117, 2130903420, 2130903759, 2130903911, 2130903919
    };
    public static final int[] snackbarAttrs = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903516, 2130903525, 2130904028, 2130904077
    };
    public static final int[] badgeAttrs = new int[]{
            2130904072
    };
    /**
     * The largest table, made mostly of runs of consecutive values such as 2130903157 to
     * 2130903167; an edit must keep each run in ascending order.
     */
    public static final int[] listItemAttrs = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903355, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903433, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903445, 2130903446, 2130903449, 2130903538, 2130903539, 2130903540, 2130903541, 2130903547, 2130903548, 2130903549, 2130903550, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903865, 2130903866, 2130903867, 2130903873, 2130903874, 2130903875, 2130903911, 2130903919, 2130903955, 2130903956, 2130903957, 2130903958, 2130903959, 2130903960, 2130903961, 2130903987, 2130903988, 2130903989
    };
    public static final int[] navigationAttrs = new int[]{
            16842804, 2130903434, 2130903435
    };

}
