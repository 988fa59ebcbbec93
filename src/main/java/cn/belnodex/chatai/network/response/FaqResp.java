/*
 * Immutable response that wraps a list of Faq rows, passed to ParamChecks.checkNotNull before it
 * is stored.
 */
package cn.belnodex.chatai.network.response;

import java.util.List;

import unnamed.ParamChecks;

public final class FaqResp {

  private final List<Faq> rows;

  public FaqResp(List<Faq> rows) {
    // The list reference is kept as given, not copied, so the caller and getRows share the same
    // list.
    ParamChecks.checkNotNull(rows, "rows");
    this.rows = rows;
  }

  public final List<Faq> getRows() {
    return rows;
  }
}
