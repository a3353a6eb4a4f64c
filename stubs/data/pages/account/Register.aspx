<!-- Stand-in page for http://info.quotes.example/account/Register.aspx, served by stubs/server. -->
<html><head><meta charset="utf-8"><title>account/Register.aspx</title></head><body><h3>account/Register.aspx</h3><p>stand-in page</p></body></html>
