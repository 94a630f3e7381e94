<%@ taglib prefix="webgl" uri="http://cymezo.edu.cn/webgl" %>
<html>
<head>
<webgl:head name="demo" shader="color" canvasId="canvas" glutPrepare="prepare" glutMainLoop="draw"/>
<script type="text/javascript">
function prepare(gl) {
}
function draw(gl) {
	gl.clearColor(Math.random(), 0, 0, 1);
	gl.clear(gl.COLOR_BUFFER_BIT);
}
</script>
</head>
<body onload="<webgl:execute name="demo"/>">
<canvas id="canvas" width="300" height="300"></canvas>
</body>
</html>
