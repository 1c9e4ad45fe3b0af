{
 "returncode": 0,
 "message": "",
 "result": {
  "systimestamp": "",
  "cardlist": [],
  "infoflowlist": {
   "infoflow": [],
   "isloadmore": false
  }
 }
}
