{
 "returncode": 0,
 "message": "",
 "result": {
  "systimestamp": "1700000000000",
  "cardList": [
   {
    "cardtype": "16",
    "cardid": "9001",
    "title": "常用服务",
    "scaling": "16:9",
    "data": [
     {
      "carddatabindid": "9100",
      "title": "查违章",
      "imageurl": "http://img.example/tools/1.png",
      "link": "https://m.example/violation",
      "cardtag": {
       "cardlabel": "1",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9101",
      "title": "违章代缴",
      "imageurl": "http://img.example/tools/2.png",
      "link": "https://m.example/violation/pay",
      "cardtag": {
       "cardlabel": "0",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9102",
      "title": "4S保养",
      "imageurl": "http://img.example/tools/3.png",
      "link": "https://m.example/maintain",
      "cardtag": {
       "cardlabel": "2",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9103",
      "title": "低价车险",
      "imageurl": "http://img.example/tools/4.png",
      "link": "https://m.example/insurance",
      "cardtag": {
       "cardlabel": "3",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9104",
      "title": "加油优惠",
      "imageurl": "http://img.example/tools/5.png",
      "link": "https://m.example/oil",
      "cardtag": {
       "cardlabel": "0",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9105",
      "title": "洗车",
      "imageurl": "http://img.example/tools/6.png",
      "link": "https://m.example/wash",
      "cardtag": {
       "cardlabel": "0",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9106",
      "title": "车主贷",
      "imageurl": "http://img.example/tools/7.png",
      "link": "https://m.example/loan",
      "cardtag": {
       "cardlabel": "0",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9107",
      "title": "爱车估值",
      "imageurl": "http://img.example/tools/8.png",
      "link": "https://m.example/valuation",
      "cardtag": {
       "cardlabel": "0",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9108",
      "title": "油耗记录",
      "imageurl": "http://img.example/tools/9.png",
      "link": "https://m.example/fuel",
      "cardtag": {
       "cardlabel": "0",
       "labeltimestamp": "1700000000000"
      }
     },
     {
      "carddatabindid": "9109",
      "title": "全部",
      "imageurl": "http://img.example/tools/10.png",
      "link": "https://m.example/services/all",
      "cardtag": {
       "cardlabel": "0",
       "labeltimestamp": "1700000000000"
      }
     }
    ]
   },
   {
    "cardtype": "-1",
    "datasource": 6,
    "data": [
     {
      "link": "https://m.example/event/spring",
      "imageurl": "http://img.example/banner/1.png"
     },
     {
      "link": "https://m.example/event/summer",
      "imageurl": "http://img.example/banner/2.png"
     }
    ]
   },
   {
    "cardtype": "-1",
    "datasource": 7,
    "data": [
     {
      "id": "7",
      "title": "购车计算器",
      "imageurl": "http://img.example/tools/1.png",
      "link": ""
     },
     {
      "id": "6",
      "title": "参配对比",
      "imageurl": "http://img.example/tools/2.png",
      "link": ""
     },
     {
      "id": "8",
      "title": "违章查询",
      "imageurl": "http://img.example/tools/3.png",
      "link": ""
     },
     {
      "id": "14",
      "title": "活动",
      "imageurl": "http://img.example/tools/4.png",
      "link": ""
     },
     {
      "id": "13",
      "title": "电台",
      "imageurl": "http://img.example/tools/5.png",
      "link": ""
     },
     {
      "id": "21",
      "title": "车品商城",
      "imageurl": "http://img.example/tools/6.png",
      "link": "https://m.example/mall"
     }
    ]
   }
  ]
 }
}
