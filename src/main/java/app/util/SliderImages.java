/*
 * Holds the drawable resource IDs of five slider images, built once in the static initializer in
 * the order img_1 to img_5.
 */
package app.util;

import com.solletor.khmer.keyboard.R;

import java.util.ArrayList;

public final class SliderImages {
    public static final SliderImages INSTANCE = new SliderImages();
    /**
     * Public, shared and mutable, so any change to it is seen by every reader.
     */
    public static final ArrayList<Integer> IMAGES;

    static {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.drawable.slider_img_1));
        arrayList.add(Integer.valueOf(R.drawable.slider_img_2));
        arrayList.add(Integer.valueOf(R.drawable.slider_img_3));
        arrayList.add(Integer.valueOf(R.drawable.slider_img_4));
        arrayList.add(Integer.valueOf(R.drawable.slider_img_5));
        IMAGES = arrayList;
    }
}
