/*
 * Immutable request object that carries one integer id and implements BaseReq.
 */
package cn.belnodex.chatai.network.request;

import com.google.gson.annotations.SerializedName;

public final class FeatureFavoriteReq implements BaseReq {

  /**
   * Gson reads and writes this field under the JSON key "ability_id".
   */
  @SerializedName("ability_id")
  private final int id;

  public FeatureFavoriteReq(int id) {
    this.id = id;
  }

  public final int getId() {
    return id;
  }
}
