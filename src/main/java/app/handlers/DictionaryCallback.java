package app.handlers;

import android.util.Log;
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

public final class DictionaryCallback implements pd.d_2 {
    public final DictionaryActivityDigital dictionaryActivity;

    public DictionaryCallback(DictionaryActivityDigital dictionaryActivity) {
        this.dictionaryActivity = dictionaryActivity;
    }

    @Override // pd.d_2
    public final void a(pd.b_2 call, Throwable th) {
        ec.x.t(call, "call");
        ec.x.t(th, "t");
        Log.d("dasd", "%s" + th.getLocalizedMessage());
        String localizedMessage = th.getLocalizedMessage();
        if (localizedMessage != null) {
            DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
            dictionaryActivityDigital.getBinding().loadingView.setVisibility(8);
            Toast.makeText(dictionaryActivityDigital, localizedMessage, 0).show();
        }
    }

    @Override // pd.d_2
    public final void b(pd.b_2 call, pd.z response) {
        try {
            ec.x.t(call, "call");
            ec.x.t(response, "response");
            if (response.a()) {
                // Only the first dictionary entry is displayed.
                List list = (List) response.b;
                if (list != null) {
                    String word = ((DigiMyDictionary) list.get(0)).getWord();
                    ((DigiMyDictionary) list.get(0)).getPhonetic();
                    ((DigiMyDictionary) list.get(0)).getOrigin();
                    List<DigiMeaning> meanings = ((DigiMyDictionary) list.get(0)).getMeanings();
                    // The word and the meanings are applied separately, so one can appear without
                    // the other. Exceptions while filling the UI are printed and not rethrown.
                    try {
                        if (word != null) {
                            DictionaryActivityDigital dictionaryActivityDigital = this.dictionaryActivity;
                            dictionaryActivityDigital.getBinding().wordText.setText(word);
                            dictionaryActivityDigital.searchedWord = word;
                            dictionaryActivityDigital.getBinding().resultContainer.setVisibility(0);
                            dictionaryActivityDigital.getBinding().loadingView.setVisibility(8);
                        }
                        if (meanings != null) {
                            DictionaryActivityDigital.populateMeanings(this.dictionaryActivity, meanings);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            jc.d0_2 errorBody = response.c;
            ec.x.q(errorBody);
            uc.g_2 source = errorBody.c();
            String errorJson;
            try {
                jc.s_2 contentType = errorBody.b();
                // The body is decoded with the charset from its content type, or UTF-8 when there
                // is none.
                errorJson = source.P0(kc.d_2.a(source, contentType != null ? contentType.a(StandardCharsets.UTF_8) : StandardCharsets.UTF_8));
            } catch (Throwable e) {
                // The source is closed on both the failure and success paths. A failure while
                // closing is attached to the original exception as suppressed instead of hiding
                // it.
                if (source != null) {
                    try {
                        source.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            source.close();
            ya.h_2 gson = new ya.h_2();
            Class errorClass = DigiErrorFromApi.class;
            // Primitive target types are cast through their wrapper classes
            Class castClass = errorClass == Integer.TYPE ? Integer.class : errorClass == Float.TYPE ? Float.class : errorClass == Byte.TYPE ? Byte.class : errorClass == Double.TYPE ? Double.class : errorClass == Long.TYPE ? Long.class : errorClass == Character.TYPE ? Character.class : errorClass == Boolean.TYPE ? Boolean.class : errorClass == Short.TYPE ? Short.class : errorClass == Void.TYPE ? Void.class : errorClass;
            Object error = null;
            if (errorJson != null) {
                StringReader stringReader = new StringReader(errorJson);
                fb.a_2 jsonReader = new fb.a_2(stringReader);
                boolean isEmpty = true;
                // The flag is restored in the finally block, whichever way the parse exits.
                jsonReader.p = true;
                try {
                    // Peeking first tells an empty body apart from a truncated one in the
                    // EOFException handler below.
                    jsonReader.P();
                    isEmpty = false;
                    error = gson.b(new eb.a_2<>(DigiErrorFromApi.class)).a(jsonReader);
                } catch (EOFException e2) {
                    // An empty document yields null; a truncated one is a syntax error
                    if (!isEmpty) {
                        throw new ya.s_2(e2);
                    }
                } catch (IllegalStateException e3) {
                    throw new ya.s_2(e3);
                } catch (IOException e4) {
                    throw new ya.s_2(e4);
                } catch (AssertionError e5) {
                    AssertionError assertionError = new AssertionError("AssertionError (GSON 2.9.1): " + e5.getMessage());
                    assertionError.initCause(e5);
                    throw assertionError;
                } finally {
                    jsonReader.p = false;
                }
                // Trailing content after a parsed object is rejected, not silently ignored.
                if (error != null) {
                    try {
                        // 10 marks the end of the JSON document
                        if (jsonReader.P() != 10) {
                            throw new ya.s_2("JSON document was not fully consumed.");
                        }
                    } catch (fb.c_2 e6) {
                        throw new ya.s_2(e6);
                    } catch (IOException e7) {
                        throw new ya.m_2(e7);
                    }
                }
            }
            // When the body was empty, error stays null and the cast returns null.
            DigiErrorFromApi digiErrorFromApi = (DigiErrorFromApi) castClass.cast(error);
            DictionaryActivityDigital dictionaryActivityDigital2 = this.dictionaryActivity;
            String message = digiErrorFromApi.getMessage();
            ec.x.s(message, "error_.message");
            dictionaryActivityDigital2.getBinding().loadingView.setVisibility(8);
            Toast.makeText(dictionaryActivityDigital2, message, 0).show();
        } catch (Throwable th) {
            // rethrowUnchecked always throws, so the throw here is never reached. It only
            // satisfies the compiler.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException happens here and the original
        // throwable propagates as-is.
        throw (T) thrown;
    }
}
