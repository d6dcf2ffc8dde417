package stubserver;

import com.google.gson.JsonElement;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import stubserver.Store.Article;
import stubserver.Store.Blob;
import stubserver.Store.Comment;
import stubserver.Store.Group;
import stubserver.Store.Notice;
import stubserver.Store.User;

import static stubserver.Views.m;

/** Articles and feeds, comments (boosts, likes, rewards, replies), collects, reports, sharing, uploads. */
final class Articles {
    private Articles() {}

    static void routes(StubServer s) {
        s.get("/v2/articles", Articles::feed);
        s.post("/v1/articles", Articles::publish);
        s.get("/v1/articles/{}", Articles::read);
        s.put("/v1/articles/{}", Articles::edit);
        s.delete("/v1/articles/{}", Articles::delete);
        s.get("/v1/articles/{}/comments", Articles::comments);
        s.post("/v1/articles/{}/comments", Articles::postComment);
        s.get("/v1/articles/{}/comments/{}", Articles::replies);
        s.put("/v1/articles/{}/comments/{}", Articles::editComment);
        s.delete("/v1/articles/{}/comments/{}", Articles::deleteComment);
        s.get("/v1/collect", Articles::collects);
        s.post("/v1/collect", Articles::collect);
        s.delete("/v1/collect", Articles::uncollect);
        s.post("/v1/report", Articles::report);
        s.get("/v1/dtcp/metadata/{}", Articles::dtcp);
        s.post("/v1/share", r -> m("url", r.baseUrl + "share/" + visible(r, r.need("article_id")).id));
        s.get("/share/{}", Articles::sharePage);
        s.post("/v2/statistics/glance", Articles::glance);
        s.post("/v1/links", r -> Views.of(r).link(link(r, r.need("url"))));
        s.get("/v1/links/{}", r -> {
            Store.Link l = r.store.links.get(r.p(0));
            if (l == null) throw ApiError.notFound(Codes.NOT_FOUND, "No such link", "链接不存在");
            return Views.of(r).link(l);
        });
        s.post("/v1/image", r -> upload(r, true));
        s.post("/v1/file", r -> upload(r, false));
        s.get("/v1/files", Articles::groupFiles);
        s.get("/v1/files/{}", Articles::download);
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    /** A live article the viewer may read: 606 when deleted, 690 when its group is closed to the viewer. */
    static Article visible(Req r, String id) {
        Article a = r.store.articles.get(id);
        if (a == null || a.deleted) throw ApiError.notFound(Codes.ARTICLE_DELETED, "The article has been deleted", "文章已被删除");
        Groups.visible(r, a.groupId);
        return a;
    }

    static Comment comment(Req r, Article a, String id) {
        Comment c = r.store.comments.get(id);
        if (c == null || c.deleted || !c.articleId.equals(a.id)) throw ApiError.notFound(Codes.NOT_FOUND, "The comment does not exist", "评论不存在");
        return c;
    }

    // ---- feeds and articles ------------------------------------------------------------------------

    /** GET /v2/articles: by group (feed 1 = featured), by user, by topic, or feeds 3 square, 4 subscribed, 5 discover. */
    static Object feed(Req r) {
        User me = r.me();
        Views v = Views.of(r);
        String gid = r.opt("group_id"), uid = r.opt("user_id"), topic = r.opt("topic");
        int type = r.i("feed_type", Codes.FEED_ALL);
        if (gid != null) Groups.visible(r, gid);
        List<Article> out = new ArrayList<>();
        for (Article a : r.store.liveArticles()) {
            Group g = r.store.group(a.groupId);
            if (!v.canSee(g)) continue;
            boolean member = g.member(me.uid) != null, subscribe = g.groupType == Codes.GROUP_SUBSCRIBE;
            if (gid != null && (!a.groupId.equals(gid) || (type == Codes.FEED_FEATURED && a.chosen != Codes.CHOSEN_ON))) continue;
            if (uid != null && !a.author.equals(uid)) continue;
            if (topic != null && !Views.topics(a).contains(topic)) continue;
            if (gid == null && uid == null && topic == null) {
                if (type == Codes.FEED_SQUARE && !(member && !subscribe)) continue;
                if (type == Codes.FEED_SUBSCRIBE && !(member && subscribe)) continue;
                if (type != Codes.FEED_SQUARE && type != Codes.FEED_SUBSCRIBE && g.publicType != Codes.PUBLIC_OPEN) continue;
            }
            out.add(a);
        }
        if (gid != null) out.sort((a, b) -> Boolean.compare(b.pin == Codes.PIN_ON, a.pin == Codes.PIN_ON));
        List<Object> list = new ArrayList<>();
        for (Article a : Views.page(out, r.i("page", 0), r.i("page_size", 0))) list.add(v.article(a));
        return list;
    }

    static Object read(Req r) {
        Article a = visible(r, r.p(0));
        a.glance++;
        a.readers.add(r.me().uid);
        return Views.of(r).article(a);
    }

    static Store.Link link(Req r, String url) {
        for (Store.Link l : r.store.links.values()) if (l.url.equals(url)) return l;
        Store.Link l = new Store.Link();
        l.id = r.store.id("l");
        l.url = url;
        // One of this server's share pages has the title that page shows; any other address is its own title.
        String share = r.baseUrl + "share/";
        Article shared = url.startsWith(share) ? shared(r.store, url.substring(share.length())) : null;
        l.title = shared != null ? pageTitle(r.store, shared) : url.replaceFirst("^[a-zA-Z]+://", "");
        l.created = r.store.now();
        r.store.links.put(l.id, l);
        return l;
    }

    /** Reads images, files, link and mentions of an ArticlePostBody into a. */
    static void fill(Req r, Article a, boolean editing) {
        if (!editing || r.has("content")) a.content = r.s("content", "");
        if (!editing || r.has("title")) a.title = r.s("title", "");
        if (!editing || r.has("mentions")) a.mentions = r.mentions("mentions");
        if (!editing || r.has("images")) a.images = blobs(r, r.strings("images"));
        if (!editing || r.has("files")) a.files = blobs(r, r.strings("files"));
        if (!editing || r.has("link")) a.linkId = r.opt("link") == null ? null : link(r, r.opt("link")).id;
        if (a.content.trim().isEmpty() && a.images.isEmpty() && a.files.isEmpty() && a.linkId == null)
            throw ApiError.bad("Nothing to publish", "发布内容不能为空");
    }

    static List<String> blobs(Req r, List<String> ids) {
        for (String id : ids) if (!r.store.blobs.containsKey(id)) throw ApiError.bad("Unknown upload " + id, "附件不存在");
        return ids;
    }

    static Object publish(Req r) {
        User me = r.me();
        Group g = Groups.group(r, r.need("group_id"));
        Store.Member mem = g.member(me.uid);
        if (mem == null) throw ApiError.forbidden("Join the group to publish in it");
        if (g.groupType == Codes.GROUP_SUBSCRIBE && mem.role < Codes.ROLE_MANAGER) throw ApiError.forbidden("Only managers publish in a subscription group");
        if (g.archive == Codes.ARCHIVE_ARCHIVED) throw ApiError.forbidden("The group is archived");
        Article a = new Article();
        fill(r, a, false);
        a.id = r.store.id("a");
        a.seq = r.store.next();
        a.groupId = g.id;
        a.author = me.uid;
        a.contentType = r.i("type", Codes.CONTENT_TYPE_POST);
        a.dtcpId = "DTCP" + Store.sha256("dtcp:" + a.id).substring(0, 24).toUpperCase();
        a.created = a.updated = r.store.now();
        r.store.articles.put(a.id, a);
        String order = "";
        if (!r.store.earnedToday(me, Codes.EARN_ARTICLE)) {
            Store.Earning e = r.store.earn(me, Codes.EARN_ARTICLE, Codes.MILI_ARTICLE);
            e.articleId = a.id;
            e.groupId = g.id;
            order = e.id;
        }
        for (Map<String, String> mm : a.mentions) articleNotice(r.store, mm.get("out_uid"), me.uid, Codes.N_MENTION_ARTICLE, a);
        for (Store.Member x : g.members.values())
            if (x.notify == Codes.NOTIFY_ON) articleNotice(r.store, x.uid, me.uid, Codes.N_NEW_ARTICLE, a);
        return m("order_id", order, "created_at", a.created, "article_id", a.id);
    }

    static Notice articleNotice(Store store, String to, String from, int type, Article a) {
        Notice n = store.notify(to, from, type);
        if (n != null) { n.articleId = a.id; n.groupId = a.groupId; }
        return n;
    }

    /** PUT /v1/articles/{id}: a JSON ArticlePostBody edits it; form pin / is_chosen (0 = unchanged) pins or features it. */
    static Object edit(Req r) {
        User me = r.me();
        Article a = visible(r, r.p(0));
        Group g = r.store.group(a.groupId);
        if (r.isJson()) {
            if (!a.author.equals(me.uid)) throw ApiError.forbidden("Only the author can edit");
            fill(r, a, true);
            a.updated = r.store.now();
            return Views.of(r).article(a);
        }
        if (!g.isManager(me.uid)) throw ApiError.forbidden("Only managers pin or feature articles");
        int pin = r.i("pin", 0), chosen = r.i("is_chosen", 0);
        if (pin != 0) a.pin = pin;
        if (chosen != 0) a.chosen = chosen;
        a.updated = r.store.now();
        return m("article_id", a.id, "pin", a.pin, "is_chosen", a.chosen);
    }

    static Object delete(Req r) {
        User me = r.me();
        Article a = visible(r, r.p(0));
        if (!a.author.equals(me.uid) && !r.store.group(a.groupId).isManager(me.uid)) throw ApiError.forbidden("Only the author or a manager can delete");
        a.deleted = true;
        a.updated = r.store.now();
        return "Success";
    }

    // ---- comments ----------------------------------------------------------------------------------

    static Object comments(Req r) {
        Article a = visible(r, r.p(0));
        Views v = Views.of(r);
        List<Comment> tops = r.store.commentsOf(a.id, "", Codes.CT_COMMENT);
        List<Comment> boosts = r.store.commentsOf(a.id, null, Codes.CT_BOOST);
        Collections.reverse(tops);
        Collections.reverse(boosts);
        List<Object> cs = new ArrayList<>(), bs = new ArrayList<>();
        for (Comment c : Views.page(tops, r.i("page", 0), r.i("page_size", 0))) cs.add(v.comment(c, true));
        for (Comment c : boosts) bs.add(v.comment(c, false));
        return m("boost_count", boosts.size(), "count", tops.size(), "comments", cs, "boosts", bs);
    }

    static Object replies(Req r) {
        Article a = visible(r, r.p(0));
        Comment parent = comment(r, a, r.p(1));
        Views v = Views.of(r);
        List<Comment> replies = r.store.commentsOf(a.id, parent.id, Codes.CT_REPLY);
        List<Object> cs = new ArrayList<>();
        for (Comment c : Views.page(replies, r.i("page", 0), r.i("page_size", 0))) cs.add(v.comment(c, false));
        return m("boost_count", r.store.commentsOf(a.id, parent.id, Codes.CT_LIKE).size(), "count", replies.size(),
                "comments", cs, "boosts", new ArrayList<>());
    }

    /** POST comments: comment_type 1 comment, 3 reply, 2 boost, 4 like (parent_id = comment), 5 reward. */
    static Object postComment(Req r) {
        User me = r.me();
        Article a = visible(r, r.p(0));
        int type = r.i("comment_type", Codes.CT_COMMENT);
        Comment parent = r.opt("parent_id") == null ? null : comment(r, a, r.opt("parent_id"));
        // The replies screen (CommentDetailActivity) sends comment_type 1 with the parent: a reply
        if (type == Codes.CT_COMMENT && parent != null) type = Codes.CT_REPLY;
        Views v = Views.of(r);
        if (type == Codes.CT_BOOST) {
            Comment mine = r.store.mine(r.store.commentsOf(a.id, null, Codes.CT_BOOST), me.uid);
            if (mine != null) return v.comment(mine, false);
        } else if (type == Codes.CT_LIKE) {
            if (parent == null) throw ApiError.bad("parent_id is needed to like a comment", "缺少参数 parent_id");
            Comment mine = r.store.mine(r.store.commentsOf(a.id, parent.id, Codes.CT_LIKE), me.uid);
            if (mine != null) return v.comment(mine, false);
        } else if (type == Codes.CT_REWARD) {
            if (a.author.equals(me.uid)) throw ApiError.bad("You cannot reward your own article", "不能打赏自己的文章");
            if (r.store.rewardsGivenToday(me) >= Codes.REWARDS_PER_DAY)
                throw ApiError.of(Codes.NO_REWARD_LEFT, "No rewards left today", "今日打赏次数已用完");
        } else if (type == Codes.CT_REPLY) {
            if (parent == null) throw ApiError.bad("parent_id is needed for a reply", "缺少参数 parent_id");
        } else if (type != Codes.CT_COMMENT) {
            throw ApiError.bad("Unknown comment_type " + type, "评论类型错误");
        }
        if ((type == Codes.CT_COMMENT || type == Codes.CT_REPLY) && r.opt("content") == null) throw ApiError.bad("Empty comment", "评论内容不能为空");
        Comment c = new Comment();
        c.id = r.store.id("c");
        c.seq = r.store.next();
        c.articleId = a.id;
        c.author = me.uid;
        c.type = type;
        c.content = r.s("content", "");
        c.parentId = parent == null ? "" : parent.id;
        c.toUid = r.opt("to_uid") != null ? r.opt("to_uid") : parent != null ? parent.author : "";
        c.mentions = r.mentions("mentions");
        c.created = c.updated = r.store.now();
        r.store.comments.put(c.id, c);
        String order = "";
        switch (type) {
            case Codes.CT_BOOST: commentNotice(r.store, a.author, c, Codes.N_BOOST); break;
            case Codes.CT_LIKE: commentNotice(r.store, parent.author, c, Codes.N_LIKE); break;
            case Codes.CT_REWARD:
                r.store.earn(me, Codes.EARN_REWARD_GIVEN, -Codes.MILI_REWARD).articleId = a.id;
                r.store.earn(r.store.users.get(a.author), Codes.EARN_REWARD_RECEIVED, Codes.MILI_REWARD).articleId = a.id;
                commentNotice(r.store, a.author, c, Codes.N_REWARD);
                break;
            default:
                if (type == Codes.CT_COMMENT) commentNotice(r.store, a.author, c, Codes.N_COMMENT);
                else {
                    commentNotice(r.store, c.toUid, c, Codes.N_REPLY);
                    if (!parent.author.equals(c.toUid)) commentNotice(r.store, parent.author, c, Codes.N_THREAD_REPLY);
                }
                for (Map<String, String> mm : c.mentions) commentNotice(r.store, mm.get("out_uid"), c, Codes.N_MENTION_COMMENT);
                if (!r.store.earnedToday(me, Codes.EARN_COMMENT)) {
                    Store.Earning e = r.store.earn(me, Codes.EARN_COMMENT, Codes.MILI_COMMENT);
                    e.articleId = a.id;
                    e.commentId = c.id;
                    order = e.id;
                }
        }
        Map<String, Object> out = v.comment(c, false);
        out.put("order_id", order);
        return out;
    }

    static void commentNotice(Store store, String to, Comment c, int type) {
        Article a = store.articles.get(c.articleId);
        Notice n = articleNotice(store, to, c.author, type, a);
        if (n != null) { n.commentId = c.id; n.toUid = c.toUid; }
    }

    static Object editComment(Req r) {
        Article a = visible(r, r.p(0));
        Comment c = comment(r, a, r.p(1));
        if (!c.author.equals(r.me().uid)) throw ApiError.forbidden("Only the author can change a comment");
        if (r.has("content")) c.content = r.s("content");
        if (r.has("mentions")) c.mentions = r.mentions("mentions");
        c.updated = r.store.now();
        return "Success";
    }

    static Object deleteComment(Req r) {
        User me = r.me();
        Article a = visible(r, r.p(0));
        Comment c = comment(r, a, r.p(1));
        if (!c.author.equals(me.uid) && !r.store.group(a.groupId).isManager(me.uid)) throw ApiError.forbidden("Only the author or a manager can delete");
        c.deleted = true;
        for (Comment x : r.store.comments.values()) if (x.parentId.equals(c.id)) x.deleted = true;
        return "Success";
    }

    // ---- collects, reports, DTCP, share, glance ------------------------------------------------------

    static Object collects(Req r) {
        User me = r.me();
        Views v = Views.of(r);
        List<Article> live = new ArrayList<>();
        for (String id : me.collects.keySet()) {
            Article a = r.store.article(id);
            if (a != null && r.store.group(a.groupId) != null && v.canSee(r.store.group(a.groupId))) live.add(0, a);
        }
        List<Object> list = new ArrayList<>();
        for (Article a : Views.page(live, r.i("page", 0), r.i("page_size", 0))) list.add(v.article(a));
        return m("amount", live.size(), "data", list);
    }

    static Object collect(Req r) {
        Article a = visible(r, r.need("article_id"));
        r.me().collects.remove(a.id);
        r.me().collects.put(a.id, r.store.now());
        return "success";
    }

    static Object uncollect(Req r) {
        if (r.me().collects.remove(r.need("article_id")) == null) throw ApiError.notFound(Codes.NOT_FOUND, "Not collected", "未收藏");
        return "Success";
    }

    static Object report(Req r) {
        User me = r.me();
        String resource = r.need("resource_id");
        if (!r.store.articles.containsKey(resource) && !r.store.comments.containsKey(resource) && !r.store.users.containsKey(resource) && !r.store.groups.containsKey(resource))
            throw ApiError.notFound(Codes.NOT_FOUND, "Nothing to report", "举报对象不存在");
        long now = r.store.now();
        int seq = r.store.next();
        String id = r.store.id("rp");
        Map<String, Object> rep = m("id", seq, "report_id", id, "reason_id", r.i("reason_id", 0), "report_type", r.i("report_type", 0),
                "resource_id", resource, "extra", r.s("extra", ""), "note", r.s("note", ""), "report_uid", me.uid,
                "report_out_uid", me.uid, "in_uid", me.uid, "in_out_uid", me.uid, "status", 0, "version", 1,
                "created_at", now, "updated_at", now, "delete_at", 0, "report_dna", Store.sha256(id).substring(0, 32),
                "signature", Store.sha256(id + me.uid), "dtcp_id", "", "dtcp_dna", "", "dtcp_parent_dna", "");
        r.store.reports.add(rep);
        return rep;
    }

    static Object dtcp(Req r) {
        r.me();
        for (Article a : r.store.liveArticles())
            if (a.dtcpId.equals(r.p(0)))
                return m("tx_hash", "0x" + Store.sha256(a.id + a.content + a.updated), "roothash", Store.sha256(a.content),
                        "node_address", Views.of(r).nodeAddress(), "block_num", a.seq);
        throw ApiError.notFound(Codes.NOT_FOUND, "No such DTCP record", "版权信息不存在");
    }

    /** The article a share page shows, or null when the page is gone. */
    static Article shared(Store store, String id) {
        Article a = store.article(id);
        return a == null || store.group(a.groupId) == null ? null : a;
    }

    static String pageTitle(Store store, Article a) { return a.title.isEmpty() ? store.users.get(a.author).name : a.title; }

    static Object sharePage(Req r) {
        Article a = shared(r.store, r.p(0));
        if (a == null) throw ApiError.notFound(Codes.ARTICLE_DELETED, "The article has been deleted", "文章已被删除");
        User author = r.store.users.get(a.author);
        StringBuilder html = new StringBuilder("<html><head><title>").append(esc(pageTitle(r.store, a)))
                .append("</title></head><body><h3>").append(esc(author.name)).append(" · ").append(esc(r.store.group(a.groupId).name))
                .append("</h3><p>").append(esc(a.content)).append("</p>");
        for (String img : a.images) html.append("<img src=\"").append(r.baseUrl).append("v1/files/").append(img).append("\"/>");
        return StubServer.Raw.html(html.append("</body></html>").toString());
    }

    /** POST v2/statistics/glance {data:[{article_id, start_at} | {article_id, end_at}]}: each start counts a view. */
    static Object glance(Req r) {
        User me = r.me();
        int counted = 0;
        if (r.isJson() && r.json.has("data") && r.json.get("data").isJsonArray())
            for (JsonElement e : r.json.getAsJsonArray("data")) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("article_id")) continue;
                Article a = r.store.article(e.getAsJsonObject().get("article_id").getAsString());
                if (a == null) continue;
                a.readers.add(me.uid);
                if (e.getAsJsonObject().has("start_at")) { a.glance++; counted++; }
            }
        return String.valueOf(counted);
    }

    // ---- uploads and files ----------------------------------------------------------------------

    static Object upload(Req r, boolean image) {
        User me = r.me();
        Views v = Views.of(r);
        List<Object> out = new ArrayList<>();
        for (Multipart.Part p : r.parts) {
            if (p.filename == null && !"files".equals(p.name)) continue;
            Blob b = new Blob();
            b.id = Store.sha256(p.data);
            b.name = p.filename == null || p.filename.isEmpty() ? b.id : p.filename;
            b.contentType = p.contentType == null ? "application/octet-stream" : p.contentType;
            b.bytes = p.data;
            b.uploader = me.uid;
            b.created = r.store.now();
            if (image) {
                try {
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
                    if (img != null) { b.width = img.getWidth(); b.height = img.getHeight(); }
                } catch (Exception ignored) {
                    // not a picture the JDK can read: sizes stay 0
                }
            }
            r.store.blobs.putIfAbsent(b.id, b);
            String url = v.fileUrl(b.id);
            out.add(image ? m("image_id", b.id, "image_url", url, "file_name", b.name)
                    : m("file_id", b.id, "file_name", b.name, "file_url", url, "size", b.bytes.length));
        }
        if (out.isEmpty()) throw ApiError.bad("No file in the request (multipart part \"files\")", "没有上传文件");
        return out;
    }

    static Object download(Req r) {
        Blob b = r.store.blobs.get(r.p(0));
        if (b == null) throw ApiError.notFound(Codes.NOT_FOUND, "No such file", "文件不存在");
        return new StubServer.Raw(b.bytes, b.contentType);
    }

    static Object groupFiles(Req r) {
        Group g = Groups.visible(r, r.need("group_id"));
        Views v = Views.of(r);
        List<Object> all = new ArrayList<>();
        for (Article a : r.store.liveArticles())
            if (a.groupId.equals(g.id)) for (String id : a.files) if (r.store.blobs.containsKey(id)) all.add(v.file(r.store.blobs.get(id), a));
        int page = r.i("page", 0), size = r.i("page_size", 0);
        return m("current_page", page, "total_num", all.size(), "total_page", size <= 0 ? 1 : (all.size() + size - 1) / size,
                "Files", Views.page(all, page, size));
    }
}
