/*
 * Tests the WebGL head tag in two ways: by fetching pages over HTTP from an embedded Tomcat that
 * serves the example webapp, and by calling the tag directly. The server starts once before all
 * tests and stops after them. The get helper reads the connector's real port, so it only works
 * while the server is running.
 */
package cn.edu.cymezo.webgl.api.tag;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.servlet.jsp.JspException;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebGlTagTest {

	private static Tomcat tomcat;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the operating system pick a free port.
		tomcat=Example.start(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	private static String get(String page) throws Exception {
		URL url=new URL("http://localhost:"+tomcat.getConnector().getLocalPort()+"/"+page);
		HttpURLConnection c=(HttpURLConnection)url.openConnection();
		// For status 400 and above, reading the error stream returns the error page as text
		// instead of throwing, so error pages can be checked.
		InputStream in=c.getResponseCode()<400? c.getInputStream() : c.getErrorStream();
		// The "\A" delimiter makes Scanner return the whole body as one token. An empty body would
		// make next() throw.
		return new Scanner(in,"UTF-8").useDelimiter("\\A").next();
	}

	private static WebGlHeadTag head(String name,String fps) {
		WebGlHeadTag tag=new WebGlHeadTag();
		tag.setName(name);
		tag.setCanvasId("c");
		tag.setGlutPrepare("p");
		tag.setGlutMainLoop("m");
		tag.setFps(fps);
		return tag;
	}

	@Test
	public void examplePageHoldsBothTags() throws Exception {
		String page=get("");
		assertTrue(page.contains("glColorShader-latest.js"));
		assertTrue(page.contains("function _demo_webgl_start() {\nprepare(loadWebGL('canvas'));\n_demo_webgl_loop('canvas');"));
		assertTrue(page.contains("draw(gl);\nsetTimeout(\"_demo_webgl_loop('\"+id+\"')\", 50);"));
		assertTrue(page.contains("<body onload=\"_demo_webgl_start()\">"));
	}

	@Test
	public void identifierRule() {
		assertTrue(WebGlHeadTag.isIllegal("1a"));
		assertTrue(WebGlHeadTag.isIllegal("a-b"));
		assertFalse(WebGlHeadTag.isIllegal("_a1"));
	}

	@Test
	public void textureWithFps() throws Exception {
		String page=get("texture.jsp");
		assertTrue(page.contains("glTextureShader-latest.js"));
		assertFalse(page.contains("glColorShader"));
		assertTrue(page.contains("+id+\"')\", 20);"));
	}

	@Test
	public void errors() throws Exception {
		assertTrue(get("wire.jsp").contains("Illegal type [shader] - wire"));
		try {
			// "fast" is not a number, so the tag is expected to wrap a NumberFormatException as
			// the cause.
			head("t","fast").doEndTag();
			fail();
		} catch (JspException e) {
			assertTrue(e.getCause() instanceof NumberFormatException);
		}
		try {
			head("1t",null).doEndTag();
			fail();
		} catch (JspException e) {
			assertEquals("Illegal [name] - 1t",e.getMessage());
		}
	}

}
