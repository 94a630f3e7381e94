<%@ taglib prefix="webgl" uri="http://cymezo.edu.cn/webgl" %>
<webgl:head name="t" shader="wire" canvasId="c" glutPrepare="p" glutMainLoop="m"/>
