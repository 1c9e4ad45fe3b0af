{
 "returncode": 0,
 "message": "",
 "result": [
  {
   "title": "购车工具",
   "entrylist": [
    {
     "id": 7,
     "title": "购车计算器",
     "iconurl": "http://img.example/tools/1.png",
     "url": ""
    },
    {
     "id": 6,
     "title": "参配对比",
     "iconurl": "http://img.example/tools/2.png",
     "url": ""
    },
    {
     "id": 31,
     "title": "车型报价",
     "iconurl": "http://img.example/tools/3.png",
     "url": "https://m.example/price"
    },
    {
     "id": 32,
     "title": "贷款计算",
     "iconurl": "http://img.example/tools/4.png",
     "url": "https://m.example/loan/calc"
    }
   ]
  },
  {
   "title": "用车工具",
   "entrylist": [
    {
     "id": 8,
     "title": "违章查询",
     "iconurl": "http://img.example/tools/5.png",
     "url": ""
    },
    {
     "id": 33,
     "title": "油价查询",
     "iconurl": "http://img.example/tools/6.png",
     "url": "https://m.example/oilprice"
    },
    {
     "id": 34,
     "title": "限行查询",
     "iconurl": "http://img.example/tools/7.png",
     "url": "https://m.example/limit"
    },
    {
     "id": 35,
     "title": "保养手册",
     "iconurl": "http://img.example/tools/8.png",
     "url": "https://m.example/handbook"
    },
    {
     "id": 36,
     "title": "车标识别",
     "iconurl": "http://img.example/tools/9.png",
     "url": "https://m.example/logo"
    },
    {
     "id": 37,
     "title": "故障灯",
     "iconurl": "http://img.example/tools/10.png",
     "url": "https://m.example/lights"
    }
   ]
  },
  {
   "title": "更多",
   "entrylist": [
    {
     "id": 14,
     "title": "活动",
     "iconurl": "http://img.example/tools/1.png",
     "url": ""
    },
    {
     "id": 38,
     "title": "二手车估价",
     "iconurl": "http://img.example/tools/2.png",
     "url": "https://m.example/valuation"
    }
   ]
  }
 ]
}
