package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store.Earning;
import stubserver.Store.Group;
import stubserver.Store.Notice;
import stubserver.Store.Org;
import stubserver.Store.User;

import static stubserver.Views.m;

/** Accounts, WeChat, tokens, tags, user lists, devices, nodes and organisations. */
final class Accounts {
    private Accounts() {}

    static void routes(StubServer s) {
        String acc = "/v1/account/email";
        s.post(acc + "/register", Accounts::register);
        s.post(acc + "/login", Accounts::login);
        s.post(acc + "/password/update", Accounts::updatePassword);
        s.post(acc + "/password/forgotten", r -> mailTo(r, "reset"));
        s.get(acc + "/repush", r -> mailTo(r, "verify"));
        s.get(acc + "/base/info", r -> views(r).userInfo(r.me(), r.header("Sessionkey"), r.header("OrgID")));
        s.post(acc + "/base/update", Accounts::updateBase);
        s.get(acc + "/person/{}/info", Accounts::person);
        s.post("/v1/account/wx/login", Accounts::wxLogin);
        s.post("/v1/account/wx/bind", Accounts::wxBind);
        s.get("/v1/tokens", Accounts::tokens);
        s.get("/v1/user/groups/info", Accounts::groupQuota);
        s.get("/v1/user/info", Accounts::checkEmail);
        s.get("/v2/user", Accounts::users);
        s.get("/v3/users/{}/tags", r -> tags(r.store, user(r, r.p(0))));
        s.post("/v3/users/{}/tags", Accounts::setTags);
        s.post("/v1/devices", Accounts::registerDevice);
        s.delete("/v1/devices/{}", Accounts::unregisterDevice);
        s.get("/v3/discovers/services", Accounts::nodes);
        s.get("/v1/organizations", Accounts::organizations);
        s.post("/v1/organizations", Accounts::createOrg);
        s.post("/v1/organizations/{}/invite", Accounts::inviteToOrg);
        s.put("/v1/organizations/{}/member", Accounts::dealOrgNotice);
        s.post("/v3/invitations", Accounts::createInvitation);
        s.post("/invitations/{}", Accounts::applyByInvitation);
        s.post("/stub/verify", r -> {
            if (!verify(r.store, r.need("email"))) throw unknownEmail();
            return "Success";
        });
    }

    static Views views(Req r) { return new Views(r.store, r.baseUrl, r.meOrNull()); }

    static ApiError unknownEmail() { return ApiError.of(Codes.UNKNOWN_EMAIL, "This email is not registered", "该邮箱未注册"); }

    static User user(Req r, String uid) {
        User u = r.store.users.get(uid);
        if (u == null) throw ApiError.notFound(Codes.NOT_FOUND, "No such user", "用户不存在");
        return u;
    }

    static Org orgOf(Req r, String orgId) {
        Org o = r.store.orgs.get(orgId);
        if (o == null) throw ApiError.notFound(Codes.NOT_FOUND, "No such organisation", "组织不存在");
        return o;
    }

    // ---- sign-up and sign-in ------------------------------------------------------------------

    static Object register(Req r) {
        String email = r.need("email").toLowerCase(), password = r.need("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("Invalid email", "邮箱格式错误");
        if (r.store.userByEmail(email) != null) throw ApiError.of(Codes.EMAIL_TAKEN, "This email is already registered", "该邮箱已注册");
        User u = new User();
        u.uid = r.store.id("u");
        u.email = email;
        u.password = password;
        u.name = email.substring(0, email.indexOf('@'));
        u.created = r.store.now();
        u.inviteCode = r.opt("code");
        r.store.users.put(u.uid, u);
        r.store.sentMails.put("verify:" + email, u.created);
        return m("email", email, "code", u.inviteCode, "is_personal", r.s("is_personal", "false").equals("true"), "extra", "");
    }

    /** What the link in the verification mail does. An invitation code given at sign-up becomes a join request. */
    static boolean verify(Store store, String email) {
        User u = store.userByEmail(email);
        if (u == null) return false;
        if (!u.verified && u.inviteCode != null && store.invitations.containsKey(u.inviteCode)) {
            Org o = store.orgs.get(store.invitations.get(u.inviteCode).orgId);
            if (o != null && !o.members.containsKey(u.uid)) applyToOrg(store, o, u);
        }
        u.verified = true;
        return true;
    }

    static Object login(Req r) {
        User u = r.store.userByEmail(r.need("email"));
        if (u == null) throw unknownEmail();
        if (!u.password.equals(r.s("password"))) throw ApiError.of(Codes.WRONG_PASSWORD, "Wrong password", "密码错误");
        if (!u.verified) throw ApiError.of(Codes.UNVERIFIED_OR_QUOTA, "The email has not been verified", "邮箱尚未验证");
        return views(r).userInfo(u, newSession(r.store, u), null);
    }

    static String newSession(Store store, User u) {
        String key = Store.sha256(u.uid + ":" + store.next() + ":" + System.nanoTime()).substring(0, 32);
        store.sessions.put(key, u.uid);
        return key;
    }

    /** Forgotten password ("reset") and resend verification ("verify"): the mail is recorded as sent. */
    static Object mailTo(Req r, String kind) {
        User u = r.store.userByEmail(r.need("email"));
        if (u == null) throw unknownEmail();
        long now = r.store.now();
        r.store.sentMails.put(kind + ":" + u.email, now);
        return kind.equals("verify") ? (u.verified ? "Verified" : "Success") : m("email", u.email, "sent_at", now);
    }

    static Object updatePassword(Req r) {
        User u = r.meOrNull();
        if (u == null) u = r.store.userByEmail(r.need("email"));
        if (u == null) throw unknownEmail();
        if (!u.password.equals(r.s("old_password"))) throw ApiError.of(Codes.WRONG_PASSWORD, "Wrong password", "原密码错误");
        u.password = r.need("new_password");
        return m("email", u.email);
    }

    static Object updateBase(Req r) {
        User u = r.me();
        if (!r.isJson()) {                                   // form: personal_request only
            u.personalRequest = r.s("personal_request", "");
            Map<String, Object> info = views(r).userInfo(u, null, r.header("OrgID"));
            info.put("groups", null);
            return info;
        }
        String name = r.has("new_name") ? r.need("new_name") : null, head = r.opt("new_head_img_id");
        if (name != null) u.name = name;
        if (head != null) {
            if (!r.store.blobs.containsKey(head)) throw ApiError.bad("Unknown image", "图片不存在");
            u.headImgId = head;
        }
        return m("email", u.email, "extra", u.name);
    }

    static Object person(Req r) {
        User u = user(r, r.p(0));
        Views v = views(r);
        List<Object> groups = new ArrayList<>();
        if (r.i("group_info", 0) == 1) {
            List<Group> created = new ArrayList<>();
            for (Group g : r.store.liveGroups()) if (g.owner.equals(u.uid) && v.canSee(g)) created.add(g);
            for (Group g : Views.page(created, r.i("page", 0), r.i("page_size", 0))) groups.add(v.group(g));
        }
        Map<String, Object> info = v.userInfo(u, null, null);
        info.remove("session_key");
        info.put("bind_status", String.valueOf(info.get("bind_status")));
        List<Org> orgs = r.store.orgsOf(u.uid);
        info.put("org_manager", Views.flag(!orgs.isEmpty() && u.uid.equals(orgs.get(0).creator)));
        info.put("groups", groups);
        return info;
    }

    static Object checkEmail(Req r) {
        User u = r.store.userByEmail(r.need("email"));
        if (u == null) throw unknownEmail();
        return m("name", u.name, "head_img", views(r).headImg(u.headImgId));
    }

    // ---- WeChat: the auth code stands for one WeChat identity ----------------------------------

    static String wxNick(String code) { return "WeChat-" + Store.sha256("wx:" + code).substring(0, 6); }

    static Object wxLogin(Req r) {
        String code = r.need("code");
        // The auth code itself serves as the lasting WeChat identity, kept as the key in wxUsers.
        // Real WeChat OAuth codes are single-use and are traded for an openid, so each sign-in
        // brings a fresh code. Here a fresh code finds no entry in wxUsers and creates a new
        // account.
        String uid = r.store.wxUsers.get(code);
        User u = uid == null ? null : r.store.users.get(uid);
        if (u == null) {                                     // first sign-in: an account for this WeChat user
            u = new User();
            u.uid = r.store.id("u");
            u.email = "";
            u.password = "";
            u.name = wxNick(code);
            u.wxId = code;
            u.wxNick = u.name;
            u.verified = true;
            u.created = r.store.now();
            r.store.users.put(u.uid, u);
            r.store.wxUsers.put(code, u.uid);
        }
        return m("need_auth", false, "user_info", views(r).userInfo(u, newSession(r.store, u), null));
    }

    static Object wxBind(Req r) {
        User me = r.me();
        String code = r.need("code");
        if (r.i("bind_status", Codes.BIND_BOUND) != Codes.BIND_BOUND) {      // unbind
            if (me.wxId != null) r.store.wxUsers.remove(me.wxId);
            me.wxId = me.wxNick = null;
            return m("nick_name", "");
        }
        String owner = r.store.wxUsers.get(code);
        if (owner != null && !owner.equals(me.uid))
            throw ApiError.of(Codes.WECHAT_TAKEN, "This WeChat account is bound to another user", "该微信已绑定其他账号");
        if (me.wxId != null) r.store.wxUsers.remove(me.wxId);
        me.wxId = code;
        me.wxNick = wxNick(code);
        r.store.wxUsers.put(code, me.uid);
        return m("nick_name", me.wxNick);
    }

    // ---- tokens, quota, tags, user lists -------------------------------------------------------

    static Object tokens(Req r) {
        r.me();
        User u = r.opt("out_uid") == null ? r.me() : user(r, r.opt("out_uid"));
        int articleCent = 0, commentCent = 0, glance = 0, total = Codes.MILI_START;
        List<Object> records = new ArrayList<>();
        for (Earning e : u.earnings) {
            total += e.amount;
            if (e.kind == Codes.EARN_ARTICLE) articleCent += e.amount;
            if (e.kind == Codes.EARN_COMMENT) commentCent += e.amount;
            records.add(0, m("record_id", e.id, "id", records.size() + 1, "status", 1, "created_at", e.created,
                    "updated_at", e.created, "in_uid", u.uid, "group_id", e.groupId, "article_id", e.articleId,
                    "comment_id", e.commentId, "resource_type", e.kind, "amount", e.amount, "extra", "", "record_dna", ""));
        }
        for (Store.Article a : r.store.liveArticles()) if (a.author.equals(u.uid)) glance += a.glance;
        return m("total_amount", total + glance, "article_cent", articleCent, "glance_cent", glance,
                "comment_cent", commentCent, "record_list", records);
    }

    static Object groupQuota(Req r) {
        User me = r.me();
        int count = 0;
        for (Group g : r.store.liveGroups()) if (g.owner.equals(me.uid)) count++;
        return m("group_count", count, "in_type", r.store.inType(me, r.org()));
    }

    static Object tags(Store store, User u) {
        return m("out_uid", u.uid, "tags", u.tags == null ? new ArrayList<>() : u.tags, "status", Views.flag(u.tags != null));
    }

    static Object setTags(Req r) {
        User me = r.me();
        if (!me.uid.equals(r.p(0))) throw ApiError.forbidden("Only your own tags can be set");
        me.tags = r.strings("tags");
        return tags(r.store, me);
    }

    /** GET v2/user: members of the current organisation, or candidates for a group with their join state (email is the asker's own). */
    static Object users(Req r) {
        User me = r.me();
        Views v = views(r);
        Group g = r.opt("group_id") == null ? null : r.store.group(r.opt("group_id"));
        Org org = g != null && !g.orgId.isEmpty() ? r.store.orgs.get(g.orgId) : g == null ? r.org() : null;
        List<User> pool = new ArrayList<>();
        for (User u : r.store.users.values()) {
            boolean inScope = org != null ? org.members.containsKey(u.uid) || (g != null && g.member(u.uid) != null) : g != null;
            if (!u.verified || !inScope) continue;
            pool.add(u);
        }
        List<Object> list = new ArrayList<>();
        for (User u : Views.page(pool, r.i("page", 0), r.i("page_size", 0))) {
            Map<String, Object> p = v.person(u, g);
            if (g == null) p.put("join_status", Codes.JOINED);      // without a group: members of the organisation
            list.add(p);
        }
        boolean creator = g != null ? g.owner.equals(me.uid) : org != null && org.creator.equals(me.uid);
        return m("total", pool.size(), "org", org == null ? null : v.org(org), "user", list, "is_creator", creator);
    }

    // ---- devices and nodes --------------------------------------------------------------------

    static Object registerDevice(Req r) {
        r.me();
        String uuid = r.need("device_uuid");
        Map<String, String> d = new java.util.LinkedHashMap<>();
        for (String k : new String[]{"user_id", "device_uuid", "device_name", "app_version", "apns_id", "device_type"}) d.put(k, r.s(k, ""));
        r.store.devices.put(uuid, d);
        return d;
    }

    static Object unregisterDevice(Req r) {
        r.me();
        String uuid = r.p(0);
        if (r.store.devices.remove(uuid) == null && r.store.devices.remove(r.s("device_uuid", "")) == null)
            throw ApiError.notFound(Codes.NOT_FOUND, "No such device", "设备不存在");
        return "Success";
    }

    static Object nodes(Req r) {
        List<Object> list = new ArrayList<>();
        long update = 0;
        Views v = views(r);
        for (Store.Node n : r.store.nodes) {
            update = Math.max(update, n.created);
            list.add(m("id", n.id, "api", n.api != null ? n.api : r.baseUrl, "name", n.name, "avatar", "", "web", r.baseUrl,
                    "node_address", v.nodeAddress(), "miks_abstract", n.name + " at " + r.baseUrl, "company_name", n.name,
                    "status", 1, "miks_created_at", (int) (n.created / 1000), "miks_updated_at", (int) (n.created / 1000)));
        }
        return m("total", list.size(), "update", update, "datas", list);
    }

    // ---- organisations --------------------------------------------------------------------------

    static Object organizations(Req r) {
        List<Object> list = new ArrayList<>();
        Views v = views(r);
        for (Org o : r.store.orgsOf(r.me().uid)) list.add(v.org(o));
        return m("orgs", list);
    }

    static Object createOrg(Req r) {
        User me = r.me();
        Org o = new Org();
        o.id = r.store.id("o");
        o.seq = r.store.next();
        o.name = r.need("name");
        o.creator = me.uid;
        o.domain = Views.domain(me.email);
        o.created = r.store.now();
        o.members.put(me.uid, o.created);
        r.store.orgs.put(o.id, o);
        return views(r).org(o);
    }

    static Object inviteToOrg(Req r) {
        User me = r.me();
        Org o = orgOf(r, r.p(0));
        if (!o.members.containsKey(me.uid)) throw ApiError.forbidden("Only members can invite");
        String email = r.need("email").toLowerCase();
        User target = r.store.userByEmail(email);
        if (target != null && o.members.containsKey(target.uid))
            throw ApiError.of(Codes.ALREADY_IN_ORG, "Already a member of this organisation", "已是该组织成员");
        String key = "org-invite:" + o.id + ":" + email;
        Long last = r.store.sentMails.get(key);
        if (last != null && System.currentTimeMillis() - last < Codes.RESEND_INTERVAL_MS)
            throw ApiError.of(Codes.TOO_FREQUENT, "Invited too frequently", "邀请过于频繁，请稍后再试");
        r.store.sentMails.put(key, System.currentTimeMillis());
        if (target != null) {
            Notice n = r.store.notify(target.uid, me.uid, Codes.N_ORG_INVITE);
            if (n != null) n.orgId = o.id;
        }
        return "Success";
    }

    static void applyToOrg(Store store, Org o, User applicant) {
        Notice n = store.notify(o.creator, applicant.uid, Codes.N_ORG_APPLY);
        if (n != null) n.orgId = o.id;
    }

    /** Agree to or ignore an organisation invitation (19, as invitee) or join request (17, as admin). */
    static Object dealOrgNotice(Req r) {
        User me = r.me();
        Org o = orgOf(r, r.p(0));
        String id = r.need("notify_id");
        Notice n = null;
        for (Notice x : r.store.notices) if (x.id.equals(id) && me.uid.equals(x.receiver)) n = x;
        if (n == null || !o.id.equals(n.orgId) || (n.type != Codes.N_ORG_APPLY && n.type != Codes.N_ORG_INVITE))
            throw ApiError.notFound(Codes.NOT_FOUND, "No such notice", "消息不存在");
        int deal = r.i("deal_status", Codes.DEAL_AGREED);
        if (deal == Codes.DEAL_AGREED) {
            User joiner = r.store.users.get(n.type == Codes.N_ORG_INVITE ? me.uid : n.sender);
            if (o.members.containsKey(joiner.uid))
                throw ApiError.of(Codes.ALREADY_IN_ORG, "Already a member of this organisation", "已是该组织成员");
            if (o.members.size() >= Codes.MAX_ORG_MEMBERS)
                throw ApiError.of(Codes.ORG_FULL, "The organisation is full", "组织成员已达上限");
            o.members.put(joiner.uid, r.store.now());
            Notice joined = r.store.notify(joiner.uid, me.uid, Codes.N_ORG_JOINED);
            if (joined != null) joined.orgId = o.id;
            Notice told = r.store.notify(o.creator, joiner.uid, Codes.N_ORG_MEMBER_JOINED);
            if (told != null) told.orgId = o.id;
        }
        n.dealStatus = deal;
        n.status = Codes.STATUS_READ;
        n.updated = r.store.now();
        return "Success";
    }

    static Object createInvitation(Req r) {
        User me = r.me();
        Org o = orgOf(r, r.need("org_id"));
        if (!o.members.containsKey(me.uid)) throw ApiError.forbidden("Only members can share an invitation");
        Store.Invitation inv = new Store.Invitation();
        inv.id = r.store.id("inv");
        inv.orgId = o.id;
        inv.creator = me.uid;
        inv.created = r.store.now();
        r.store.invitations.put(inv.id, inv);
        return m("invitation_id", inv.id, "invitation_url", r.baseUrl + "invitations/" + inv.id, "error_message", "");
    }

    static Store.Invitation invitation(Req r) {
        Store.Invitation inv = r.store.invitations.get(r.p(0));
        if (inv == null || !r.store.orgs.containsKey(inv.orgId)) throw ApiError.notFound(Codes.NOT_FOUND, "No such invitation", "邀请不存在");
        return inv;
    }

    static Object applyByInvitation(Req r) {
        User me = r.me();
        Org o = r.store.orgs.get(invitation(r).orgId);
        if (o.members.containsKey(me.uid)) throw ApiError.of(Codes.ALREADY_IN_ORG, "Already a member of this organisation", "已是该组织成员");
        applyToOrg(r.store, o, me);
        return "Success";
    }
}
