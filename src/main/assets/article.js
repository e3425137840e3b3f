// Article data (ArticleDetailModel) for article.html (learn/ArticleDetailHtmlActivity) and small.html,
// shipin.html (learn/NewVideoDetailHtmlActivity). Comments are asked for as comments=aid,<aid>,<page>.
var vid, aid;
LINKS.ding = function (c) { return 'dingCommnet=' + c.id; };
LINKS.reply = function (c) { return 'replyCommnet=' + c.id + ',' + said(c); };
LINKS.more = function (d) { var n = nextPage(d); return n ? 'comments=aid,' + aid + ',' + n : null; };
LINKS.follow = true;
// origin 1: the screen plays the video itself and blanks the player's url
HDY.contentData = function (d, origin) {
  var a = d.article || {}, likes = '赞 ' + esc(a.support || 0);
  vid = d.video && d.video.vid;
  aid = a.aid;
  $('content').innerHTML = '<div class="meta">' + esc(d.name) + '</div><h1>' + esc(a.title) + '</h1>'
    + '<div class="meta">' + (a.uid ? link('space=' + a.uid, '作者') : '') + '<span id="follow"></span></div>'
    + (d.player && d.player.url ? '<video controls src="' + esc(d.player.url) + '"></video>' : '') + (a.content || '')
    + '<div class="meta">' + (LINKS.likes ? link('likelist-forum', likes) : likes) + ' 评论 <span id="replies">'
    + (a.replies || 0) + '</span> ' + link('firstComment', '写评论') + '</div>';
  HDY.userRelation(0);
  if (aid) go('comments=aid,' + aid + ',1');
};
// the screen asks for the video's id (youku); the id goes back as getVideoid=
HDY.getVideoid = function () { if (vid) go('getVideoid=' + vid); };
