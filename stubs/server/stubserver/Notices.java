package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Store.Article;
import stubserver.Store.Group;
import stubserver.Store.Notice;
import stubserver.Store.Org;
import stubserver.Store.User;

import static stubserver.Views.m;

/** Notices (lists, unread counts, marking), search and the discover banner. */
final class Notices {
    private Notices() {}

    static void routes(StubServer s) {
        s.get("/v1/notifies", Notices::list);
        s.get("/v2/notifies", Notices::counts);
        s.put("/v2/notifies", Notices::mark);
        s.get("/v1/search", Notices::search);
        s.get("/v1/recommend", Notices::recommend);
    }

    static Set<Integer> types(String list) {
        Set<Integer> out = new HashSet<>();
        if (list != null) for (String t : list.split(",")) if (!t.trim().isEmpty()) out.add(Integer.parseInt(t.trim()));
        return out;
    }

    static List<Notice> mine(Req r, String typeList, int source) {
        String uid = r.me().uid;
        Set<Integer> types = types(typeList);
        List<Notice> out = new ArrayList<>();
        for (Notice n : r.store.notices)
            if (n.receiver.equals(uid) && n.status != Codes.STATUS_DELETED && (types.isEmpty() || types.contains(n.type))
                    && (source == Codes.SOURCE_ANY || n.source == source)) out.add(0, n);
        return out;
    }

    static Object list(Req r) {
        Views v = Views.of(r);
        List<Object> list = new ArrayList<>();
        for (Notice n : Views.page(mine(r, r.opt("type_list"), r.i("source", Codes.SOURCE_ANY)), r.i("page", 0), r.i("page_size", 0)))
            list.add(v.notice(n));
        return list;
    }

    /** UnreadNoticeInfo: unread notices per type, in SeparateCountBean's fields. */
    static Object counts(Req r) {
        Map<String, Object> counts = new LinkedHashMap<>();
        for (int t = 0; t <= 20; t++) if (Codes.countField(t) != null) counts.put(Codes.countField(t), 0);
        for (Notice n : mine(r, r.opt("type_list"), Codes.SOURCE_ANY))
            if (n.status == Codes.STATUS_UNREAD && Codes.countField(n.type) != null) counts.merge(Codes.countField(n.type), 1, (a, b) -> (Integer) a + (Integer) b);
        return m("separate_count", counts);
    }

    /** PUT v2/notifies: JSON {notify_id, status} sets one (-1 deletes it); form {type_list, set_all=1} reads all. */
    static Object mark(Req r) {
        long now = r.store.now();
        if (r.isJson()) {
            String id = r.need("notify_id");
            for (Notice n : mine(r, null, Codes.SOURCE_ANY))
                if (n.id.equals(id)) { n.status = r.i("status", Codes.STATUS_READ); n.updated = now; return "Success"; }
            throw ApiError.notFound(Codes.NOT_FOUND, "No such notice", "消息不存在");
        }
        int changed = 0;
        if (r.i("set_all", 0) == 1)
            for (Notice n : mine(r, r.opt("type_list"), Codes.SOURCE_ANY))
                if (n.status == Codes.STATUS_UNREAD) { n.status = Codes.STATUS_READ; n.updated = now; changed++; }
        return String.valueOf(changed);
    }

    // ---- search -----------------------------------------------------------------------------------

    static boolean has(String text, String kw) { return text != null && text.toLowerCase().contains(kw); }

    /** GET /v1/search: search_type tips, comp, article, file, group, user, group_member or topics. */
    static Object search(Req r) {
        User me = r.me();
        Views v = new Views(r.store, r.baseUrl, me);
        String raw = r.s("keywords", "").trim(), kw = raw.toLowerCase(), type = r.s("search_type", "comp");
        String gid = r.opt("group_id");
        Group inGroup = gid == null ? null : Groups.visible(r, gid);
        Org org = inGroup == null ? r.org() : null;
        int page = r.i("page", 0), size = r.i("page_size", 20);

        List<Article> articles = new ArrayList<>();
        List<Object[]> files = new ArrayList<>();
        Set<String> topics = new LinkedHashSet<>();
        for (Article a : r.store.liveArticles()) {
            Group g = r.store.group(a.groupId);
            if (!v.canSee(g) || (inGroup != null && !a.groupId.equals(inGroup.id))) continue;
            User author = r.store.users.get(a.author);
            if (has(a.title, kw) || has(a.content, kw) || has(author.name, kw)) articles.add(a);
            for (String f : a.files) if (r.store.blobs.containsKey(f) && has(r.store.blobs.get(f).name, kw)) files.add(new Object[]{r.store.blobs.get(f), a});
            for (String t : Views.topics(a)) if (has(t, kw)) topics.add(t);
        }
        List<Group> groups = new ArrayList<>();
        for (Group g : r.store.liveGroups()) if (inGroup == null && v.canSee(g) && (has(g.name, kw) || has(g.desc, kw))) groups.add(g);
        List<User> users = new ArrayList<>();
        for (User u : r.store.users.values()) {
            if (!u.verified || !(has(u.name, kw) || has(u.email, kw))) continue;
            if ((inGroup != null || type.equals("group_member")) && (inGroup == null || inGroup.member(u.uid) == null)) continue;
            users.add(u);
        }

        boolean comp = !type.equals("tips") && !type.equals("article") && !type.equals("file") && !type.equals("group")
                && !type.equals("user") && !type.equals("group_member") && !type.equals("topics");
        int p = comp ? 0 : page, n = comp ? 3 : size;
        List<Object> av = new ArrayList<>(), fv = new ArrayList<>(), gv = new ArrayList<>(), uv = new ArrayList<>(), tips = new ArrayList<>();
        if (comp || type.equals("article"))
            for (Article a : Views.page(articles, p, n)) { Map<String, Object> x = v.article(a); x.put("highlight", Views.hl(raw)); av.add(x); }
        if (comp || type.equals("file"))
            for (Object[] f : Views.page(files, p, n)) { Map<String, Object> x = v.file((Store.Blob) f[0], (Article) f[1]); x.put("highlight", Views.hl(raw)); fv.add(x); }
        if (comp || type.equals("group"))
            for (Group g : Views.page(groups, p, n)) { Map<String, Object> x = v.group(g); x.put("highlight", Views.hl(raw)); gv.add(x); }
        if (comp || type.equals("user") || type.equals("group_member"))
            for (User u : Views.page(users, p, n)) {
                Map<String, Object> x = v.person(u, inGroup);
                if (org != null && org.members.containsKey(u.uid)) x.put("join_status", Codes.JOINED);   // without a group: in the organisation
                x.put("highlight", Views.hl(raw));
                uv.add(x);
            }
        if (type.equals("tips") && !raw.isEmpty()) {
            tips.add(m("word", raw, "type", Codes.TIP_KEYWORD, "head_img", "", "object_id", ""));
            for (Group g : Views.page(groups, 0, size)) {
                Map<String, Object> head = v.headImg(g.headImgId);
                tips.add(m("word", g.name, "type", Codes.TIP_GROUP, "head_img", head == null ? "" : head.get("storage_url"), "object_id", g.id));
            }
            for (User u : Views.page(users, 0, size)) {
                Map<String, Object> head = v.headImg(u.headImgId);
                tips.add(m("word", u.name, "type", Codes.TIP_USER, "head_img", head == null ? "" : head.get("storage_url"), "object_id", u.uid));
            }
        }
        return m("article_num", articles.size(), "file_num", files.size(), "group_num", groups.size(), "user_num", users.size(),
                "article", av, "file", fv, "group", gv, "user", uv, "tips_object", tips,
                "topics", type.equals("topics") ? Views.page(new ArrayList<>(topics), page, size) : new ArrayList<>());
    }

    // ---- discover banner --------------------------------------------------------------------------

    /** Featured articles of open groups, then open groups with a picture; at most five entries. */
    static Object recommend(Req r) {
        Views v = Views.of(r);
        List<Object> list = new ArrayList<>();
        for (Article a : r.store.liveArticles()) {
            Group g = r.store.group(a.groupId);
            if (list.size() >= 3 || a.chosen != Codes.CHOSEN_ON || g.publicType != Codes.PUBLIC_OPEN) continue;
            String image = !a.images.isEmpty() ? v.fileUrl(a.images.get(0)) : g.headImgId != null ? v.fileUrl(g.headImgId) : "";
            list.add(m("id", a.seq, "article_id", a.id, "group_id", a.groupId, "image", image, "in_uid", a.author,
                    "resource", a.title.isEmpty() ? v.abstractOf(a) : a.title, "resource_type", "article", "status", 1,
                    "url", r.baseUrl + "share/" + a.id, "created_at", a.updated));
        }
        List<Group> newest = r.store.liveGroups();
        java.util.Collections.reverse(newest);
        for (Group g : newest) {
            if (list.size() >= 5) break;
            if (g.publicType != Codes.PUBLIC_OPEN || g.headImgId == null) continue;
            list.add(m("id", g.seq, "article_id", "", "group_id", g.id, "image", v.fileUrl(g.headImgId), "in_uid", g.owner,
                    "resource", g.name, "resource_type", "group", "status", 1, "url", "", "created_at", g.created));
        }
        return m("Recommend", list);
    }
}
