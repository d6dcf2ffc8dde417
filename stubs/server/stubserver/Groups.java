package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store.Group;
import stubserver.Store.Member;
import stubserver.Store.Notice;
import stubserver.Store.Org;
import stubserver.Store.User;

import static stubserver.Views.m;

/** Groups, memberships, managers, invitations to groups and the per-group notice switch. */
final class Groups {
    private Groups() {}

    static void routes(StubServer s) {
        s.get("/v1/groups", Groups::list);
        s.post("/v1/groups", Groups::create);
        s.get("/v1/groups/{}", r -> Views.of(r).group(visible(r, r.p(0))));
        s.put("/v1/groups/{}", Groups::update);
        s.delete("/v1/groups/{}", Groups::dissolveOrTransfer);
        s.get("/v1/groups/{}/users", Groups::members);
        s.post("/v1/groups/{}/users", Groups::join);
        s.delete("/v1/groups/{}/users", Groups::removeMembers);
        s.put("/v1/groups/{}/users/{}", Groups::memberSetting);
        s.delete("/v1/groups/{}/users/{}", Groups::quit);
        s.post("/v1/notifies/setting", Groups::notifySetting);
        s.post("/v1/invites", Groups::invite);
    }

    static Group group(Req r, String id) {
        Group g = r.store.group(id);
        if (g == null) throw ApiError.notFound(Codes.GROUP_GONE, "The group does not exist", "群组不存在");
        return g;
    }

    static Group visible(Req r, String id) {
        Group g = group(r, id);
        if (!Views.of(r).canSee(g)) throw ApiError.of(Codes.GROUP_NOT_OPEN, "The group is not open to you", "该群组未对你开放");
        return g;
    }

    static Member member(Req r, Group g) {
        Member mem = g.member(r.me().uid);
        if (mem == null) throw ApiError.forbidden("Not a member of this group");
        return mem;
    }

    static void needRole(Req r, Group g, int role) {
        if (member(r, g).role < role) throw ApiError.forbidden(role == Codes.ROLE_OWNER ? "Only the owner may do this" : "Only managers may do this");
    }

    static Member addMember(Store store, Group g, User u, int role) {
        Member mem = new Member();
        mem.uid = u.uid;
        mem.role = role;
        mem.joined = store.now();
        g.members.put(u.uid, mem);
        g.invited.remove(u.uid);
        u.groupOrder.remove(g.id);
        u.groupOrder.add(0, g.id);
        return mem;
    }

    /** The Feedback group, there from the start: open, owned by a team account of its own that no one signs in to. */
    static void feedback(Store store) {
        User team = new User();
        team.uid = store.id("u");
        team.email = "feedback@example.com";
        team.password = Store.sha256("team:" + System.nanoTime());
        team.name = "Feedback team";
        team.verified = true;
        team.created = store.now();
        store.users.put(team.uid, team);
        Group g = new Group();
        g.id = Codes.FEEDBACK_GROUP;
        g.seq = store.next();
        g.name = "Feedback";
        g.publicType = Codes.PUBLIC_OPEN;
        g.companyType = Codes.COMPANY_PERSONAL;
        g.groupType = Codes.GROUP_NORMAL;
        g.owner = team.uid;
        g.created = g.updated = store.now();
        store.groups.put(g.id, g);
        addMember(store, g, team, Codes.ROLE_OWNER);
    }

    /** {value} both at the top (joinGroup reads the body as TransformGroupResult) and as envelope data. */
    static StubServer.Raw transformResult(String value) {
        String json = StubServer.GSON.toJson(m("value", value, "result_code", Codes.OK, "result_msg", "Success", "data", m("value", value)));
        return new StubServer.Raw(json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    // ---- lists and detail ----------------------------------------------------------------------

    static Object list(Req r) {
        User me = r.me();
        Views v = Views.of(r);
        List<Group> out = new ArrayList<>();
        int type = r.i("group_list_type", Codes.LIST_MINE);
        String ofUser = r.opt("out_uid");
        List<Group> newest = r.store.liveGroups();
        Collections.reverse(newest);
        if (ofUser != null) {
            for (Group g : newest) if (g.owner.equals(ofUser) && v.canSee(g)) out.add(g);
        } else if (type == Codes.LIST_COMPANY) {
            Org org = r.org();
            for (Group g : newest) if (org != null && org.id.equals(g.orgId) && v.canSee(g)) out.add(g);
        } else if (type == Codes.LIST_OPEN) {
            for (Group g : newest) if (g.publicType == Codes.PUBLIC_OPEN) out.add(g);
        } else if (type == Codes.LIST_JOINABLE) {
            for (Group g : newest) if (g.member(me.uid) == null && v.canSee(g)) out.add(g);
        } else {
            for (Group g : newest) if (g.member(me.uid) != null) out.add(g);
            out.sort((a, b) -> Integer.compare(order(me, a), order(me, b)));
        }
        List<Object> list = new ArrayList<>();
        for (Group g : Views.page(out, r.i("page", 0), r.i("page_size", 0))) list.add(v.group(g));
        return list;
    }

    static int order(User u, Group g) { int i = u.groupOrder.indexOf(g.id); return i < 0 ? Integer.MAX_VALUE : i; }

    static Object create(Req r) {
        User me = r.me();
        String name = r.need("name");
        int companyType = r.i("company_type", Codes.COMPANY_PERSONAL);
        boolean subscribe = companyType == Codes.COMPANY_SUBSCRIBE;
        int owned = 0;
        for (Group g : r.store.liveGroups())
            if (g.owner.equals(me.uid) && (g.groupType == Codes.GROUP_SUBSCRIBE) == subscribe) owned++;
        if (owned >= (subscribe ? Codes.MAX_SUBSCRIBE_GROUPS : Codes.MAX_PERSONAL_GROUPS))
            throw ApiError.of(Codes.UNVERIFIED_OR_QUOTA, "You have created as many groups as allowed", "创建的群组数量已达上限");
        String head = r.opt("head_img_id");
        if (head != null && !r.store.blobs.containsKey(head)) throw ApiError.bad("Unknown image", "图片不存在");
        Org org = r.org();
        Group g = new Group();
        g.id = r.store.id("g");
        g.seq = r.store.next();
        g.name = name;
        g.desc = r.s("group_desc", "");
        g.headImgId = head;
        g.publicType = r.i("public_type", Codes.PUBLIC_OPEN);
        g.companyType = companyType;
        g.groupType = subscribe ? Codes.GROUP_SUBSCRIBE : Codes.GROUP_NORMAL;
        g.orgId = org == null ? "" : org.id;
        g.owner = me.uid;
        g.created = g.updated = r.store.now();
        r.store.groups.put(g.id, g);
        addMember(r.store, g, me, Codes.ROLE_OWNER);
        Views v = Views.of(r);
        return m("group_id", g.id, "id", g.seq, "name", g.name, "group_desc", g.desc, "head_img_id", head == null ? "" : head,
                "public_type", g.publicType, "company_type", g.companyType, "group_type", g.groupType, "create_uid", me.uid,
                "created_at", g.created, "updated_at", g.updated, "delete_at", 0, "status", 1, "version", 1, "subscribe", 0,
                "company_domain", org == null ? "" : org.domain, "group_dna", Store.sha256(g.id).substring(0, 32),
                "group_parent_dna", "", "signature", Store.sha256(g.id + me.uid), "node_address", v.nodeAddress(),
                "node_status", 1, "dtcp_id", "", "dtcp_dna", "", "dtcp_parent_dna", "");
    }

    /** PUT v1/groups/{id}: archive_status alone archives; otherwise the edited fields (empty / 0 = unchanged). */
    static Object update(Req r) {
        Group g = group(r, r.p(0));
        User me = r.me();
        if (r.has("archive_status")) {
            needRole(r, g, Codes.ROLE_OWNER);
            g.archive = r.i("archive_status", Codes.ARCHIVE_NORMAL);
            g.archiveTime = r.store.now();
            if (g.archive == Codes.ARCHIVE_ARCHIVED)
                for (String uid : g.members.keySet()) {
                    Notice n = r.store.notify(uid, me.uid, Codes.N_ARCHIVE);
                    if (n != null) n.groupId = g.id;
                }
            return "Success";
        }
        needRole(r, g, Codes.ROLE_MANAGER);
        String name = r.opt("name"), head = r.opt("head_img_id");
        if (name != null) g.name = name;
        if (head != null) {
            if (!r.store.blobs.containsKey(head)) throw ApiError.bad("Unknown image", "图片不存在");
            g.headImgId = head;
        }
        if (r.i("group_desc_modified", 0) == 1 || r.opt("group_desc") != null) g.desc = r.s("group_desc", "");
        if (r.i("public_type", 0) != 0) g.publicType = r.i("public_type", 0);
        g.updated = r.store.now();
        return "Success";
    }

    /** DELETE v1/groups/{id}?out_uid=X: hands the group to member X, or dissolves it when X is empty. */
    static Object dissolveOrTransfer(Req r) {
        Group g = group(r, r.p(0));
        User me = r.me();
        needRole(r, g, Codes.ROLE_OWNER);
        String to = r.opt("out_uid");
        if (to != null && !to.equals(me.uid)) {
            Member next = g.member(to);
            if (next == null) throw ApiError.bad("The new owner must be a member", "新群主必须是群成员");
            next.role = Codes.ROLE_OWNER;
            g.members.get(me.uid).role = Codes.ROLE_MEMBER;
            g.owner = to;
            Notice n = r.store.notify(to, me.uid, Codes.N_TRANSFER);
            if (n != null) n.groupId = g.id;
        } else {
            g.deleted = true;
        }
        g.updated = r.store.now();
        return transformResult("Success");
    }

    // ---- members ---------------------------------------------------------------------------------

    static Object members(Req r) {
        Group g = visible(r, r.p(0));
        Views v = Views.of(r);
        List<User> out = new ArrayList<>();
        boolean managers = r.i("is_manage", Codes.ROLE_MEMBER) == Codes.ROLE_MANAGER;
        for (User u : v.membersOrdered(g)) {
            int role = g.role(u.uid);
            if (!managers || role >= Codes.ROLE_MANAGER) out.add(u);
        }
        List<Object> list = new ArrayList<>();
        for (User u : Views.page(out, r.i("page", 0), r.i("page_size", 0))) list.add(v.person(u, g));
        return list;
    }

    static Object join(Req r) {
        User me = r.me();
        Group g = group(r, r.p(0));
        if (g.member(me.uid) != null) return transformResult("Success");
        visible(r, g.id);
        if (g.members.size() >= Codes.MAX_GROUP_MEMBERS) throw ApiError.of(Codes.GROUP_FULL, "The group is full", "群组成员已达上限");
        addMember(r.store, g, me, Codes.ROLE_MEMBER);
        Notice n = r.store.notify(g.owner, me.uid, Codes.N_JOIN_GROUP);
        if (n != null) n.groupId = g.id;
        return transformResult("Success");
    }

    static Object quit(Req r) {
        User me = r.me();
        Group g = group(r, r.p(0));
        if (!me.uid.equals(r.p(1))) throw ApiError.forbidden("Only you can leave for yourself");
        Member mem = member(r, g);
        if (mem.role == Codes.ROLE_OWNER) throw ApiError.of(Codes.OWNER_CANNOT_QUIT, "Transfer the group before leaving", "请先转让群组再退出");
        g.members.remove(me.uid);
        me.groupOrder.remove(g.id);
        return transformResult("Success");
    }

    static Object removeMembers(Req r) {
        Group g = group(r, r.p(0));
        int myRole = member(r, g).role;
        needRole(r, g, Codes.ROLE_MANAGER);
        List<String> removed = new ArrayList<>();
        for (String uid : r.need("out_id_list").split(",")) {
            Member mem = g.member(uid.trim());
            if (mem == null) continue;
            if (mem.role >= myRole) throw ApiError.forbidden("Cannot remove a manager or the owner");
            g.members.remove(mem.uid);
            User u = r.store.users.get(mem.uid);
            if (u != null) u.groupOrder.remove(g.id);
            removed.add(mem.uid);
        }
        return m("value", String.valueOf(removed.size()));
    }

    /** PUT v1/groups/{g}/users/{u}: is_manage sets a manager; prefix/suffix move the group in u's own list. */
    static Object memberSetting(Req r) {
        User me = r.me();
        Group g = group(r, r.p(0));
        String target = r.p(1);
        if (r.has("is_manage")) {
            needRole(r, g, Codes.ROLE_OWNER);
            Member mem = g.member(target);
            if (mem == null || mem.role == Codes.ROLE_OWNER) throw ApiError.bad("Not a member that can be a manager", "该用户不能设为管理员");
            boolean add = r.i("is_manage", Codes.MANAGE_REMOVE) == Codes.MANAGE_ADD;
            int managers = 0;
            for (Member x : g.members.values()) if (x.role == Codes.ROLE_MANAGER) managers++;
            if (add && mem.role != Codes.ROLE_MANAGER && managers >= Codes.MAX_MANAGERS)
                throw ApiError.of(Codes.MANAGER_LIMIT, "At most five union managers", "联合管理员最多五人");
            mem.role = add ? Codes.ROLE_MANAGER : Codes.ROLE_MEMBER;
            Notice n = r.store.notify(target, me.uid, Codes.N_MANAGER);
            if (n != null) {
                n.groupId = g.id;
                n.assigner = me.uid;
                n.manageType = add ? Codes.MANAGE_TYPE_ADDED : Codes.MANAGE_TYPE_REMOVED;
            }
            return m("group_id", g.id, "out_uid", target, "is_manage", mem.role);
        }
        if (!me.uid.equals(target)) throw ApiError.forbidden("Only your own group order can be changed");
        member(r, g);
        for (Group x : r.store.liveGroups()) if (x.member(me.uid) != null && !me.groupOrder.contains(x.id)) me.groupOrder.add(x.id);
        me.groupOrder.remove(g.id);
        String prefix = r.opt("prefix"), suffix = r.opt("suffix");
        int at = prefix != null && me.groupOrder.contains(prefix) ? me.groupOrder.indexOf(prefix) + 1
                : suffix != null && me.groupOrder.contains(suffix) ? me.groupOrder.indexOf(suffix) : 0;
        me.groupOrder.add(at, g.id);
        return "Success";
    }

    static Object notifySetting(Req r) {
        Group g = group(r, r.need("group_id"));
        member(r, g).notify = r.i("is_notify", Codes.NOTIFY_ON) == Codes.NOTIFY_ON ? Codes.NOTIFY_ON : Codes.NOTIFY_OFF;
        return "Success";
    }

    /** POST v1/invites: invites a user (by out_uid or email) into a group. */
    static Object invite(Req r) {
        User me = r.me();
        Group g = group(r, r.need("group_id"));
        member(r, g);
        User target = r.opt("out_uid") != null ? r.store.users.get(r.opt("out_uid")) : r.store.userByEmail(r.opt("email"));
        String who = target != null ? target.uid : r.need("email").toLowerCase();
        String key = "group-invite:" + g.id + ":" + who;
        Long last = r.store.sentMails.get(key);
        if (last != null && System.currentTimeMillis() - last < Codes.RESEND_INTERVAL_MS)
            throw ApiError.of(Codes.TOO_FREQUENT, "Invited too frequently", "邀请过于频繁，请稍后再试");
        if (target != null && g.member(target.uid) != null) throw ApiError.bad("Already a member of the group", "已是群成员");
        r.store.sentMails.put(key, System.currentTimeMillis());
        if (target != null) {
            g.invited.put(target.uid, r.store.now());
            Notice n = r.store.notify(target.uid, me.uid, Codes.N_INVITE_GROUP);
            if (n != null) n.groupId = g.id;
        }
        return "Success";
    }
}
