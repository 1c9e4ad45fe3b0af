{
 "returncode": 0,
 "message": "",
 "result": {
  "systimestamp": "",
  "cardlist": [],
  "infoflowlist": {
   "infoflow": [
    {"infoflow_title": "夏季用车：空调滤芯多久换一次", "infoflow_time": "2024-06-03 10:00:00.0", "infoflow_imgurl": "http://img.example/news/1.png", "infoflow_replycount": "128", "infoflow_type": "1", "infoflow_scheme": "app://article/articledetail?newsid=9001", "topicid": "9001"},
    {"infoflow_title": "新车磨合期要注意什么？", "infoflow_time": "2024-06-03 09:12:00.0", "infoflow_imgurl": "", "infoflow_replycount": "36", "infoflow_type": "2", "infoflow_scheme": "app://club/topicdetail?pageid=7001", "topicid": "7001"},
    {"infoFlowCardType": 4, "infoFlowTitle": "一分钟看懂胎压报警", "infoFlowTime": "2024-06-02", "infoFlowReplyCount": 52, "infoFlowTopicId": "9102", "infoFlowTopicType": 1, "videoUrl": "http://video.example/v/9102.mp4", "videoImgUrl": "http://img.example/news/2.png", "videoDuration": "01:05", "mediaId": "9102"},
    {"infoFlowCardType": 2, "infoFlowTitle": "三款家用SUV后排空间实拍", "infoFlowTime": "2024-06-02", "infoFlowReplyCount": 210, "infoFlowTopicId": "9103", "infoFlowTopicType": 1, "infoFlowImgUrl": "http://img.example/news/3.png㋣http://img.example/news/4.png㋣http://img.example/news/5.png"},
    {"infoFlowCardType": 3, "infoFlowTitle": "雨天行车的五个好习惯", "infoFlowTime": "2024-06-01", "infoFlowReplyCount": 77, "infoFlowTopicId": "9104", "infoFlowTopicType": 1, "infoFlowImgUrl": "http://img.example/news/6.png", "pictureScale": "16:9"},
    {"infoFlowCardType": 0, "infoFlowTitle": "保养手册里的这几项别漏掉", "infoFlowTime": "2024-06-01", "infoFlowReplyCount": 19, "infoFlowTopicId": "9105", "infoFlowTopicType": 1, "infoFlowImgUrl": "http://img.example/news/4.png"},
    {"infoFlowCardType": 1, "infoFlowTitle": "自动洗车会不会伤车漆", "infoFlowTime": "2024-05-31", "infoFlowReplyCount": 44, "infoFlowTopicId": "9106", "infoFlowTopicType": 1, "videoUrl": "http://video.example/v/9106.mp4", "videoImgUrl": "http://img.example/news/5.png", "videoDuration": "03:20", "mediaId": "9106"}
   ],
   "isloadmore": true
  }
 }
}
