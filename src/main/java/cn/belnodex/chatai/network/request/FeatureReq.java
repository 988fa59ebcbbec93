package cn.belnodex.chatai.network.request;

import com.google.gson.annotations.SerializedName;

public final class FeatureReq extends BasePageReq {

  /**
   * Gson writes this field under the JSON key "theme".
   */
  @SerializedName("theme")
  private final String classify;

  public FeatureReq(String classify) {
    super();
    this.classify = classify;
  }

  public final String getClassify() {
    return classify;
  }
}
