package app.util;

import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiMyDictionary;

import java.util.List;

import pd.b_2;
import rd.f_2;
import rd.y_2;

/**
 * Searches dictionary entries by keyword; the result arrives wrapped in b_2.
 */
public interface WordService {
    @f_2
    b_2<List<DigiMyDictionary>> searchWords(@y_2 String keyword);
}
