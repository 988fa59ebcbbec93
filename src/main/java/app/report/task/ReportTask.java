/*
 * Passes one report to reporter.h.add, then calls b_2.c on the reporter only when m_2.b(g_2.a())
 * returns true; otherwise it logs the report under the AttaReporter tag and returns.
 */
package app.report.task;

import androidx.activity.e;

import com.tencent.open.b.b_2;
import com.tencent.open.b.c_2;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.g_2;
import com.tencent.open.utils.m_2;

public final class ReportTask implements Runnable {
    public final b_2 reporter;
    public final c_2 report;

    public ReportTask(b_2 reporter, c_2 report) {
        this.reporter = reporter;
        this.report = report;
    }

    @Override
    public final void run() {
        this.reporter.h.add(this.report);
        if (!m_2.b(g_2.a())) {
            StringBuilder message = e.a("attaReport net disconnect, ");
            message.append(this.report);
            SLog.i("AttaReporter", message.toString());
            return;
        }
        // Any Exception from b_2.c is logged rather than thrown, so it does not escape run.
        try {
            b_2.c(this.reporter);
        } catch (Exception e) {
            SLog.e("AttaReporter", "Exception", e);
        }
    }
}
