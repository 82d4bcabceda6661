/*
 * Receives the dictionary lookup result from Retrofit and shows it on the dictionary screen. On
 * success, the first entry's word and meanings fill the detail views and the progress overlay is
 * hidden. On an HTTP error, the error body is read as text and parsed with Gson into
 * DigiErrorFromApi, and its message, or else the status code and reason, is toasted. On a network
 * failure, the throwable's message is toasted. Checked exceptions from the error-body path leave
 * onResponse unwrapped through rethrowUnchecked.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiErrorFromApi;
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiMeaning;
import com.solletor.khmer.keyboard.digimodelsDigitalKhmer.DigiMyDictionary;
import com.solletor.khmer.keyboard.digiuiDigitalKhmer.digiactivitiesDigital.DictionaryActivityDigital;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DictionaryCallback implements Callback<List<DigiMyDictionary>> {
    public final DictionaryActivityDigital dictionaryActivity;

    public DictionaryCallback(DictionaryActivityDigital dictionaryActivity) {
        this.dictionaryActivity = dictionaryActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<List<DigiMyDictionary>> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // The message is concatenated before the null check, so a null message still logs, as the
        // text null.
        Log.d("dasd", "%s" + th.getLocalizedMessage());
        String localizedMessage = th.getLocalizedMessage();
        // With no message, the progress overlay stays visible and no toast is shown.
        if (localizedMessage != null) {
            DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
            dictionaryActivityDigital.getBinding().layoutProgress.setVisibility(View.GONE);
            Toast.makeText(dictionaryActivityDigital, localizedMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<List<DigiMyDictionary>> call, Response<List<DigiMyDictionary>> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // isSuccessful is true for status 200 to 299. Any other status goes to the error-body
            // branch below.
            if (response.isSuccessful()) {
                List<DigiMyDictionary> list = response.body();
                if (list != null) {
                    // Only the first entry of the returned list is shown. Later entries are
                    // ignored.
                    String word = list.get(0).getWord();
                    List<DigiMeaning> meanings = list.get(0).getMeanings();
                    // Exceptions raised while filling the views are printed and dropped, so the
                    // callback does not fail part way through the screen update.
                    try {
                        if (word != null) {
                            DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
                            dictionaryActivityDigital.getBinding().tvWordOriginal.setText(word);
                            dictionaryActivityDigital.setSearchedWord(word);
                            dictionaryActivityDigital.getBinding().detailLayoutDictionary.setVisibility(View.VISIBLE);
                            dictionaryActivityDigital.getBinding().layoutProgress.setVisibility(View.GONE);
                        }
                        if (meanings != null) {
                            // Meanings are filled even when word is null. In that case the detail
                            // layout is not made visible here.
                            DictionaryActivityDigital.populateMeanings(this.dictionaryActivity, meanings);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A successful response with a null body returns without touching any view.
                return;
            }
            ResponseBody errorBody = response.errorBody();
            // Retrofit supplies an error body for non-success responses. This check fails fast if
            // it is absent.
            Intrinsics.checkNotNull(errorBody);
            BufferedSource source = errorBody.source();
            String errorJson;
            try {
                MediaType contentType = errorBody.contentType();
                // The charset comes from a byte order mark if the body starts with one, else from
                // the Content-Type charset, else UTF-8.
                errorJson = source.readString(okhttp3.internal.Util.readBomAsCharset(source, contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8));
            } catch (Throwable e) {
                // On a read failure the source is closed before the error is rethrown. A failure
                // while closing is attached as suppressed, so the first error is kept.
                if (source != null) {
                    try {
                        source.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            // On the normal path the source is closed here, exactly once.
            source.close();
            Gson gson = new Gson();
            // castClass differs from errorClass only for primitive types. Here it is
            // DigiErrorFromApi itself, so the later cast is a checked cast to that type.
            Class errorClass = DigiErrorFromApi.class;
            // Primitive target types are cast through their wrapper classes
            Class castClass = errorClass == Integer.TYPE ? Integer.class : errorClass == Float.TYPE ? Float.class : errorClass == Byte.TYPE ? Byte.class : errorClass == Double.TYPE ? Double.class : errorClass == Long.TYPE ? Long.class : errorClass == Character.TYPE ? Character.class : errorClass == Boolean.TYPE ? Boolean.class : errorClass == Short.TYPE ? Short.class : errorClass == Void.TYPE ? Void.class : errorClass;
            Object error = null;
            if (errorJson != null) {
                StringReader stringReader = new StringReader(errorJson);
                JsonReader jsonReader = new JsonReader(stringReader);
                boolean isEmpty = true;
                // Lenient mode accepts looser JSON such as unquoted names. The finally block
                // restores strict mode before the trailing-content check below.
                jsonReader.setLenient(true);
                try {
                    // peek forces the first token to be read. If it throws EOFException, isEmpty
                    // is still true and the body counts as empty rather than malformed.
                    jsonReader.peek();
                    isEmpty = false;
                    error = gson.getAdapter(TypeToken.get(DigiErrorFromApi.class)).read(jsonReader);
                } catch (EOFException e2) {
                    // An empty document yields null; a truncated one is a syntax error
                    if (!isEmpty) {
                        throw new JsonSyntaxException(e2);
                    }
                } catch (IllegalStateException e3) {
                    // Reader state errors and I/O errors both surface as JsonSyntaxException.
                    throw new JsonSyntaxException(e3);
                } catch (IOException e4) {
                    throw new JsonSyntaxException(e4);
                } catch (AssertionError e5) {
                    // The AssertionError is rethrown with a prefixed message and keeps the
                    // original as its cause.
                    AssertionError assertionError = new AssertionError("AssertionError (GSON 2.9.1): " + e5.getMessage());
                    assertionError.initCause(e5);
                    throw assertionError;
                } finally {
                    jsonReader.setLenient(false);
                }
                if (error != null) {
                    try {
                        // After a value is read, any token other than END_DOCUMENT means extra
                        // content, for example {"message":"x"} 1, and the body is rejected.
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e6) {
                        throw new JsonSyntaxException(e6);
                    } catch (IOException e7) {
                        throw new JsonIOException(e7);
                    }
                }
            }
            // When the body was empty, error stays null and the cast returns null; the status line
            // is shown instead.
            DigiErrorFromApi digiErrorFromApi = (DigiErrorFromApi) castClass.cast(error);
            DictionaryActivityDigital dictionaryActivityDigital2 = this.dictionaryActivity;
            // Example: a 404 whose body is {"message":"No word"} shows No word. A 404 with an
            // empty body or no message field shows 404 Not Found when the reason phrase is Not
            // Found.
            String message = digiErrorFromApi != null && digiErrorFromApi.getMessage() != null ? digiErrorFromApi.getMessage() : response.code() + " " + response.message();
            Intrinsics.checkNotNullExpressionValue(message, "error_.message");
            dictionaryActivityDigital2.getBinding().layoutProgress.setVisibility(View.GONE);
            Toast.makeText(dictionaryActivityDigital2, message, Toast.LENGTH_SHORT).show();
        } catch (Throwable th) {
            // Any throwable, checked or not, is rethrown as is rather than wrapped, so the caller
            // sees the original type.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable passes through without the
        // compiler requiring a throws clause. The RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
