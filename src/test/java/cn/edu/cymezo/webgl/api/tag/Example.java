package cn.edu.cymezo.webgl.api.tag;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/** Starts embedded Tomcat with the example page in src/test/webapp, as a page's host would. */
public class Example {

	public static Tomcat start(int port) throws Exception {
		Tomcat tomcat=new Tomcat();
		tomcat.setPort(port);
		tomcat.getConnector();
		Context context=tomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
		context.setParentClassLoader(Example.class.getClassLoader());
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws Exception {
		start(8080).getServer().await();
	}

}
