package portal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts Resin once for all tests, in a JVM of its own whose class path holds Resin alone, as the
 * start does, but with the tests' configuration (src/test/resin/resin.xml: PageIncluder at
 * /test/include) on a free loopback port; and asks it for pages as a new client would, with no
 * cookie, in English, and no redirect followed.
 */
public class Portal
{
  /**
   * The tag libraries whose pages have an init.jsp, under /html/taglib/ui/.
   */
  public static final String[] TAG_LIBRARIES = { "asset_categories_error", "asset_links", "breadcrumb",
    "custom_attribute", "custom_attribute_list", "diff", "header", "input_repeat",
    "journal_content_search", "search_container", "social_bookmark", "table_iterator", "tabs" };

  private static int port;

  public static class Response
  {
    public int status;
    public HttpURLConnection connection;
    public String body;

    public String header(String name)
    {
      return connection.getHeaderField(name);
    }
  }

  private static synchronized int port()
    throws Exception
  {
    if (port != 0)
      return port;

    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }

    Process resin = new ProcessBuilder(
      System.getProperty("java.home") + "/bin/java", "-classpath", System.getProperty("resin.classpath"),
      "com.caucho.resin.ResinEmbed", "--port=" + port, "--config=src/test/resin/resin.xml")
      .redirectErrorStream(true).redirectOutput(new File("target/resin-test.log")).start();

    Runtime.getRuntime().addShutdownHook(new Thread(resin::destroy));

    for (int i = 0; i < 600; i++) {
      try (Socket socket = new Socket("127.0.0.1", port)) {
        return port;
      } catch (java.io.IOException e) {
        if (!resin.isAlive())
          throw new IllegalStateException("Resin stopped, see target/resin-test.log");

        Thread.sleep(100);
      }
    }

    throw new IllegalStateException("Resin did not listen in 60 s, see target/resin-test.log");
  }

  public static Response get(String path)
    throws Exception
  {
    Response response = new Response();

    response.connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + path).openConnection();
    response.connection.setInstanceFollowRedirects(false);
    response.connection.setRequestProperty("Accept-Language", "en");
    response.status = response.connection.getResponseCode();

    InputStream in = response.status < 400 ? response.connection.getInputStream() : response.connection.getErrorStream();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    if (in != null)
      in.transferTo(bytes);

    response.body = bytes.toString(StandardCharsets.UTF_8);

    return response;
  }
}
