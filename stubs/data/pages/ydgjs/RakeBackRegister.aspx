<!-- Stand-in page for http://info.example/ydgjs/RakeBackRegister.aspx, served by stubs/server. -->
<html><head><meta charset="utf-8"><title>ydgjs/RakeBackRegister.aspx</title></head><body><h3>ydgjs/RakeBackRegister.aspx</h3><p>stand-in page</p></body></html>
