<%@ taglib prefix="webgl" uri="http://cymezo.edu.cn/webgl" %>
<webgl:head name="t" shader="texture" fps="20" canvasId="c" glutPrepare="p" glutMainLoop="m"/>
