/*
 * Servlet that, on init, works out a drop box directory, an error directory and a polling
 * interval, creates both directories and starts a background thread. That thread builds one
 * LegacyOrderServer and calls validateData on the drop box with backups on, then sleeps for the
 * interval, repeating until destroy interrupts it.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DataFileSentry extends HttpServlet {

	private static final String DROP_BOX_KEY     = "dropBox";
	private static final String INTERVAL_MINS_KEY = "intervalMins";
	private static final String DEFAULT_DROPBOX_DIR                  =
		System.getProperty("expresso.home") + File.separator + "repository";
	public static final String ERROR_DROPBOX_DIR                  =
		System.getProperty("expresso.home") + File.separator + "web" +
		File.separator + System.getProperty("expresso.appdir") +
		File.separator + "errRepository" + File.separator;

	private File dropBox_ = null;
	private File errorRepository_ = null;
	private File targetDirectory_ = null;

	private boolean isRepository_ = true;

	private static final long MINUTE_INTERVAL                        = 60000L; //1L * 60L * 1000L;

	private long intervalSecs_ = 3600000L; // one hour
	private Thread sentry_ = null;

/****************************************************************************
*
* @param  webConfig web configuration
*****************************************************************************/
  public void init(ServletConfig webConfig) throws ServletException {
    super.init(webConfig);
    String dropBox = webConfig.getInitParameter(DROP_BOX_KEY);
    // Without the dropBox init parameter, the drop box is the repository folder under the
    // expresso.home system property.
    dropBox_ = new File(dropBox != null ? dropBox : DEFAULT_DROPBOX_DIR);
    errorRepository_ = new File(ERROR_DROPBOX_DIR);
    // A system property of the same name overrides the init parameter; fractions of a minute are taken.
    String intervalMins = System.getProperty(INTERVAL_MINS_KEY, webConfig.getInitParameter(INTERVAL_MINS_KEY));
    if (intervalMins != null) {
      // The value is in minutes and the result in milliseconds, as sleep expects: "1.5" gives 1.5
      // × 60000 = 90000. A value that is not a number throws NumberFormatException out of init.
      intervalSecs_ = (long) (Double.parseDouble(intervalMins) * MINUTE_INTERVAL);
    }
    initResources();
  }

  public void destroy() {
    destroyResources();
  }

  public void initResources() {
    dropBox_.mkdirs();
    errorRepository_.mkdirs();
    // The thread's constructor copies dropBox_ into targetDirectory_, so dropBox_ must already be
    // set when this runs, as init ensures.
    sentry_ = new SentryThread();
    sentry_.start();
  }

  public void destroyResources() {
    if (sentry_ != null) {
      // An interrupt during sleep ends the loop through InterruptedException; one that arrives
      // during validateData is caught by the isInterrupted check before the next pass.
      sentry_.interrupt();
      sentry_ = null;
    }
  }

  public void processClientRequest(HttpServletRequest request,
                                   HttpServletResponse response) throws IOException, ServletException {
  }

  private class SentryThread extends Thread {

    private LegacyOrderServer server_ = null;

    public SentryThread() {
      targetDirectory_ = dropBox_;
    }

    @Override
    public void run() {
      // The server is built on the worker thread, so its constructor's backup folder creation
      // happens there and not in init.
      server_ = new LegacyOrderServer(errorRepository_);
      try {
        while (!isInterrupted()) {
          server_.validateData(targetDirectory_, isRepository_);
          sleep(intervalSecs_);
        }
      }
      catch (InterruptedException ie) {
      }
    }
  }                  // end inner class


}                    // end class
