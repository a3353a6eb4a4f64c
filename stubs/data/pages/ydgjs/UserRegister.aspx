<!-- Stand-in page for http://info.example/ydgjs/UserRegister.aspx, served by stubs/server. -->
<html><head><meta charset="utf-8"><title>ydgjs/UserRegister.aspx</title></head><body><h3>ydgjs/UserRegister.aspx</h3><p>stand-in page</p></body></html>
