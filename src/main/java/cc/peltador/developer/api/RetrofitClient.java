package cc.peltador.developer.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton that shares one Retrofit instance, so every API interface uses the same base URL
 * and Gson converter.
 */
public class RetrofitClient {
    /**
     * baseUrl must end with "/" or Retrofit's Builder rejects it. Relative endpoint paths are
     * appended after v1/. The system property api.baseurl, when set, replaces it.
     */
    private static String baseUrl = System.getProperty("api.baseurl", "https://api.appserver.example/v1/");
    private static RetrofitClient instance;
    private static Retrofit retrofit;

    private RetrofitClient(){}

    /**
     * The instance is only created on the first call and reused after that.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Static, so getInstance() is not needed to reach it. It is created once, on first use.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
