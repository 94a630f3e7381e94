/*
 * Writes the script includes and JavaScript functions that drive one named WebGL canvas. doEndTag
 * validates the identifier attributes, picks a shader script, then emits a start function and a
 * self-rescheduling loop function whose names embed name; WebGlExecuteTag later prints the call to
 * that start function.
 */
package cn.edu.cymezo.webgl.api.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class WebGlHeadTag extends TagSupport {

	private String name;
	private String shader;
	private String canvasId;
	private String fps;
	private String glutPrepare;
	private String glutMainLoop;
	
	public static boolean isLetter(char c){
		return c=='_'||(c>='A'&&c<='Z')||(c>='a'&&c<='z');
	}
	public static boolean isDigit(char c){
		return c>='0'&&c<='9';
	}
	/**
	 * Passes only text starting with a letter or underscore followed by letters, digits or
	 * underscores, so "_gl2" passes and "2d" fails; empty or null input throws instead of
	 * returning.
	 */
	public static boolean isIllegal(String name){
		if(!isLetter(name.charAt(0)))return true;
		
		for(int i=1;i<name.length();i++){
			if(!isLetter(name.charAt(i)) && !isDigit(name.charAt(i))){
				return true;
			}
		}
		return false;
	}
	public int doEndTag() throws JspException {
		// These values are pasted into the generated JavaScript as identifiers or a quoted id, so
		// the check keeps that output well formed.
		if(isIllegal(name)){
			throw new JspException("Illegal [name] - "+name);
		}
		if(isIllegal(canvasId)){
			throw new JspException("Illegal [canvasId] - "+canvasId);
		}
		if(isIllegal(glutMainLoop)){
			throw new JspException("Illegal [glutMainLoop] - "+glutMainLoop);
		}
		if(isIllegal(glutPrepare)){
			throw new JspException("Illegal [glutPrepare] - "+glutPrepare);
		}
		try {
			// Defaults to 50 and becomes the setTimeout delay in milliseconds; non-numeric text
			// fails parsing.
			int nfps= (fps!=null? Integer.parseInt(fps) : 50);
			JspWriter out=pageContext.getOut();
			out.println("<script type='text/javascript' src='http://webgl.example:8080/OnlineAI/_resources/glMatrix-latest.js'></script>");
			// Null or any other shader aborts after the matrix script was already written.
			if("color".equals(shader)){
				out.println("<script type='text/javascript' src='http://webgl.example:8080/OnlineAI/_resources/glColorShader-latest.js'></script>");
			}else if("texture".equals(shader)){
				out.println("<script type='text/javascript' src='http://webgl.example:8080/OnlineAI/_resources/glTextureShader-latest.js'></script>");
			}else{
				throw new JspException("Illegal type [shader] - "+shader);
			}
			out.println("<script type='text/javascript'>");
			out.println("function _"+name+"_webgl_start() {");
			  out.println(glutPrepare+"(loadWebGL('"+canvasId+"'));");
		      out.println("_"+name+"_webgl_loop('"+canvasId+"');");
		    out.println("}");
		    out.println("function _"+name+"_webgl_loop(id) {");
		       out.println("var gl = document.getElementById(id).getContext('experimental-webgl');");
		       out.println(glutMainLoop+"(gl);");
		       // Each pass schedules the next through a string, rebuilding the call with the same
		       // canvas id.
		       out.println("setTimeout(\"_"+name+"_webgl_loop('\"+id+\"')\", "+nfps+");");
			out.println("}");
		   out.println("</script>");
		} catch (Exception e) {throw new JspException(e);}
		return EVAL_PAGE;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setShader(String shader) {
		this.shader = shader;
	}
	public void setCanvasId(String canvasId) {
		this.canvasId = canvasId;
	}
	public void setFps(String fps) {
		this.fps = fps;
	}
	public void setGlutPrepare(String glutPrepare) {
		this.glutPrepare = glutPrepare;
	}
	public void setGlutMainLoop(String glutMainLoop) {
		this.glutMainLoop = glutMainLoop;
	}

}
