// Shared script of the page templates. The screen fills a page through the functions below
// (javascript:HDY.xxx(...)); a page sends a tap back as a haodiaoyu:// link whose name its
// screen's WebViewClient reads. Each page sets LINKS to the names its screen tests.
var HDY = {};
// ding, reply: (comment) -> link; more: (comment data) -> link to the next page or null;
// follow: true when the screen reads relation=; each unset where the screen reads no such link
var LINKS = {};
var more = null;
var page = 1;

function $(id) { return document.getElementById(id); }
function esc(s) {
  return s == null ? '' : String(s).replace(/[&<>"]/g, function (c) {
    return { '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' }[c];
  });
}
// a link name with its parameters, e.g. dingCommnet=12, or a whole link such as a topic's commentsScheme
function url(href) { return href.indexOf('://') < 0 ? 'haodiaoyu://' + href : href; }
function link(href, text, cls) {
  return '<a' + (cls ? ' class="' + cls + '"' : '') + ' href="' + esc(url(href)) + '">' + text + '</a>';
}
function go(href) { location.href = url(href); }
// a comment's text without markup, URI-encoded, for the reply hint
function said(c) {
  var d = document.createElement('div');
  d.innerHTML = c.message || '';
  return encodeURIComponent(d.textContent.substring(0, 12));
}
function images(list) {
  var h = '';
  for (var i = 0; list && i < list.length; i++) {
    var m = list[i];
    h += '<img src="' + esc(typeof m == 'string' ? m : m.big || m.big_image_url || m.url || m.small) + '">';
  }
  return h;
}
function commentHtml(c) {
  var h = '<div class="c" data-id="' + esc(c.id) + '"><div>' + (c.message || '') + '</div>';
  if (c.reply && c.reply.message) h += '<div class="reply">' + c.reply.message + '</div>';
  if (c.id && LINKS.ding) h += link(LINKS.ding(c), '赞', 'ding');
  if (c.id && LINKS.reply) h += link(LINKS.reply(c), '回复');
  return h + '</div>';
}
function showComments(list, first) {
  var h = '';
  for (var i = 0; list && i < list.length; i++) h += commentHtml(list[i]);
  var box = $('list');
  if (first) box.insertAdjacentHTML('afterbegin', h); else box.insertAdjacentHTML('beforeend', h);
  $('more').innerHTML = more ? link(more, '更多评论') : '';
}

// the next page of comments when the data tells of one (its pager, or a non-empty batch), else 0
function nextPage(d) {
  var list = d.comments || d.list || d.comment || [];
  return (d.pager ? page < Number(d.pager.total_page) : list.length > 0) ? ++page : 0;
}
// comments: {comments|list|comment|postlist: [{id, message, reply: {message}}], pager: {total_page}}
HDY.commentData = function (d) {
  more = LINKS.more && d && LINKS.more(d);
  showComments(d && (d.comments || d.list || d.comment || d.postlist), false);
};
// a new comment goes to the top of the list (a reply's data quotes the comment it answers)
HDY.commentAdd = function (d, replyId) {
  showComments(d && (d.comments || d.list || d.comment || d.postlist), true);
  var count = $('replies');
  if (count) count.textContent = Number(count.textContent || 0) + 1;
};
HDY.commentPraise = function (id) {
  var c = document.querySelector('.c[data-id="' + id + '"] .ding');
  if (c) { c.className += ' liked'; c.textContent = '已赞'; }
};
// 0 not followed, 1 followed, 2 follows me, 3 each other; the follow link sends the state back
HDY.userRelation = function (state) {
  var b = $('follow');
  var text = state == 1 || state == 3 ? '已关注' : '关注';
  if (b) b.innerHTML = LINKS.follow ? link('relation=' + state, text) : text;
};
HDY.fontSizeSet = function (level) { document.body.style.fontSize = (13 + 2 * Number(level)) + 'px'; };
HDY.setTecentAdSize = function (height) { var ad = $('ad'); if (ad) ad.style.height = height + 'px'; };
// an image the app has cached: show the local file
HDY.setImgPath = function (url, path) {
  var imgs = document.getElementsByTagName('img');
  for (var i = 0; i < imgs.length; i++) if (imgs[i].getAttribute('src') == url) imgs[i].src = 'file://' + path;
};
function stateChange(name, a, b) {
  if (name == 'font-size') HDY.fontSizeSet(a);
  if (name == 'like-forum') $('likes').insertAdjacentHTML('beforeend', '<img class="avatar" src="' + esc(a) + '">');
  if (name == 'apply_digest') $('digest').textContent = ' 精华';
  if (name == 'shang-post') post(b).querySelector('.shang').textContent = '打赏 ' + a;
}
function post(pid) { return document.querySelector('[data-pid="' + pid + '"]'); }
function scrollToComments() { $('comments').scrollIntoView(); }
