/*
 * JSP tag that writes, when it ends, a call expression for the start function WebGlHeadTag
 * generates under the same name attribute.
 */
package cn.edu.cymezo.webgl.api.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class WebGlExecuteTag extends TagSupport {

	private String name;

	public int doEndTag() throws JspException {
		try {
			JspWriter out=pageContext.getOut();

			out.print("_"+name+"_webgl_start()");

		} catch (Exception e) {throw new JspException(e);}
		return EVAL_PAGE;
	}

	public void setName(String name) {
		this.name = name;
	}

}
