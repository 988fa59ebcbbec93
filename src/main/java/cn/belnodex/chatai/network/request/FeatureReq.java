package cn.belnodex.chatai.network.request;

import com.google.gson.annotations.SerializedName;

import unnamed.ParamChecks;

public final class FeatureReq extends BasePageReq {

  /**
   * Gson writes this field under the JSON key "theme"; the constructor checks it against null.
   */
  @SerializedName("theme")
  private final String classify;

  public FeatureReq(String classify) {
    super();
    ParamChecks.checkNotNull(classify, "classify");
    this.classify = classify;
  }

  public final String getClassify() {
    return classify;
  }
}
