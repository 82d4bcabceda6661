/*
 * Three parallel lookup tables of resource IDs for 24 keyboard themes: text color, keyboard
 * background color and key button drawable. One index selects the same theme across all three
 * arrays, so index 0 holds the t1 resources and index 23 the t24 ones. The entries are resource
 * IDs, not color values, and must be resolved through Resources or ContextCompat before use. An
 * index outside 0..23 throws ArrayIndexOutOfBoundsException.
 */
package app.util;

import com.solletor.khmer.keyboard.R;

public final class ThemeResources {
    /**
     * Holds no state, since all the tables are static.
     */
    public static final ThemeResources INSTANCE = new ThemeResources();

    /**
     * Public and non-final, so the arrays can be replaced or edited at runtime, which changes the
     * lookup for every caller. Adding a theme means appending to all three arrays at the same
     * position to keep them aligned.
     */
    public static int[] TEXT_COLORS = new int[]{R.color.t1digitextdigicolor, R.color.t2digitextdigicolor,
            R.color.t3digitextdigicolor, R.color.t4digitextdigicolor, R.color.t5digitextdigicolor,
            R.color.t6digitextdigicolor, R.color.t7digitextdigicolor, R.color.t8digitextdigicolor,
            R.color.t9digitextdigicolor, R.color.t10digitextdigicolor, R.color.t11digitextdigicolor,
            R.color.t12digitextdigicolor, R.color.t13digitextdigicolor, R.color.t14digitextdigicolor,
            R.color.t15digitextdigicolor, R.color.t16digitextdigicolor, R.color.t17digitextdigicolor,
            R.color.t18digitextdigicolor, R.color.t19digitextdigicolor, R.color.t20digitextdigicolor,
            R.color.t21digitextdigicolor, R.color.t22digitextdigicolor, R.color.t23digitextdigicolor,
            R.color.t24digitextdigicolor};

    /**
     * Color resource IDs for the keyboard background; index i belongs to the same theme as
     * TEXT_COLORS[i].
     */
    public static int[] BACKGROUND_COLORS = new int[]{R.color.t1digiboarddigibackground, R.color.t2digiboarddigibackground,
            R.color.t3digiboarddigibackground, R.color.t4digiboarddigibackground, R.color.t5digiboarddigibackground,
            R.color.t6digiboarddigibackground, R.color.t7digiboarddigibackground, R.color.t8digiboarddigibackground,
            R.color.t9digiboarddigibackground, R.color.t10digiboarddigibackground, R.color.t11digiboarddigibackground,
            R.color.t12digiboarddigibackground, R.color.t13digiboarddigibackground, R.color.t14digiboarddigibackground,
            R.color.t15digiboarddigibackground, R.color.t16digiboarddigibackground, R.color.t17digiboarddigibackground,
            R.color.t18digiboarddigibackground, R.color.t19digiboarddigibackground, R.color.t20digiboarddigibackground,
            R.color.t21digiboarddigibackground, R.color.t22digiboarddigibackground, R.color.t23digiboarddigibackground,
            R.color.t24digiboarddigibackground};

    /**
     * Drawable resource IDs rather than colors, so they are loaded as drawables. Index i pairs
     * with the same index in the other two arrays.
     */
    public static int[] BUTTON_DRAWABLES = new int[]{R.drawable.t1digikeyboarddigibuttondigires, R.drawable.t2digikeyboarddigibuttondigires,
            R.drawable.t3digikeyboarddigibuttondigires, R.drawable.t4digikeyboarddigibuttondigires, R.drawable.t5digikeyboarddigibuttondigires,
            R.drawable.t6digikeyboarddigibuttondigires, R.drawable.t7digikeyboarddigibuttondigires, R.drawable.t8digikeyboarddigibuttondigires,
            R.drawable.t9digikeyboarddigibuttondigires, R.drawable.t10digikeyboarddigibuttondigires, R.drawable.t11digikeyboarddigibuttondigires,
            R.drawable.t12digikeyboarddigibuttondigires, R.drawable.t13digikeyboarddigibuttondigires, R.drawable.t14digikeyboarddigibuttondigires,
            R.drawable.t15digikeyboarddigibuttondigires, R.drawable.t16digikeyboarddigibuttondigires, R.drawable.t17digikeyboarddigibuttondigires,
            R.drawable.t18digikeyboarddigibuttondigires, R.drawable.t19digikeyboarddigibuttondigires, R.drawable.t20digikeyboarddigibuttondigires,
            R.drawable.t21digikeyboarddigibuttondigires, R.drawable.t22digikeyboarddigibuttondigires, R.drawable.t23digikeyboarddigibuttondigires,
            R.drawable.t24digikeyboarddigibuttondigires};

}
