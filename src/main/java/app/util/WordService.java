package app.util;

import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiMyDictionary;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Searches dictionary entries at the given address; the result arrives wrapped in a Call.
 */
public interface WordService {
    @GET
    Call<List<DigiMyDictionary>> searchWords(@Url String url);
}
