<!-- Stand-in page for http://info.example/ydgjs/EnobleMetalRegister.aspx, served by stubs/server. -->
<html><head><meta charset="utf-8"><title>ydgjs/EnobleMetalRegister.aspx</title></head><body><h3>ydgjs/EnobleMetalRegister.aspx</h3><p>stand-in page</p></body></html>
