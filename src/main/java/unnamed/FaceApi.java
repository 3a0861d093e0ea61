package unnamed;

import com.telnovan.huangmei.entity.gson.FacePpEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Face++ image API, built by DefaultValueProvider case 7. mergeface blends the face of the
 * merge image into the template image at merge_rate percent (0..100); the answer's result is the
 * merged JPEG in Base64, or error_message says what was wrong.
 */
public interface FaceApi {
    /**
     * The fields go form-encoded in the POST body. The template is fetched by URL, while the face
     * is sent inline as Base64.
     */
    @FormUrlEncoded
    @POST("imagepp/v1/mergeface")
    Call<FacePpEntity> mergeFace(@Field("api_key") String apiKey,
                                 @Field("api_secret") String apiSecret,
                                 @Field("template_url") String templateUrl,
                                 @Field("merge_base64") String mergeBase64,
                                 @Field("merge_rate") int mergeRate);
}
