#!/usr/bin/env python3
"""Stand-in for the app's own backend, the HTTP API under /api/ that the app's Ktor repositories
(AndroidHttpConfig.endpoint) and Retrofit APIs (ConfigImpl.endpoint) call. That server can't be had;
this one serves the requests of the app's start and main screens on this machine, in the request and
answer shapes of the app's DTOs. Point the app at it with the endpoint setting, e.g.
newsapp.endpoint=http://127.0.0.1:PORT/api/ (or NEWSAPP_ENDPOINT).

    python3 stubs/backend/backend.py --port PORT [--seed FILE]

It holds the plain seed beside it (seed.json: stories with their articles, sources, topics, one user)
and computes every answer from it: the feeds, a story's coverage, bias, factuality and ownership from
the sources of its articles, search by text, the notifications from the followed topics, and the
user's follows, saves, hidden topics, blocked sources and settings, which change in memory while it
runs. Sign-in issues session tokens (the app sends them as the Authorization header); a request with
a token that it did not issue, or without one where a user is needed, gets 401. Image URLs point at
this server, which answers every image with one plain generated PNG, also through the image service's
path (/{signature}/fit-in/{W}x{H}[/smart]/{image URL}, for newsapp.thumbor). The daily digest's audio
is one generated WAV of silence. It also serves the PostHog flag service's POST /flags (for
newsapp.posthog) with the seed's flags, and takes the SDK's events (POST /batch). GrowthBook's
features and remote config are not served here (their stand-ins are in stubs/); nothing is sent
anywhere.
"""
import argparse
import gzip
import json
import os
import re
import secrets
import struct
import threading
import time
import zlib
from datetime import datetime, timezone
from html import escape
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

LEFT, RIGHT = ("farLeft", "left", "leanLeft"), ("leanRight", "right", "farRight")
BIASES = LEFT + ("center",) + RIGHT
FACTUALITIES = ("veryLow", "low", "mixed", "high", "veryHigh")
OWNERSHIPS = ("telecom", "privateEquity", "mediaConglomerate", "individual", "government", "independent",
              "corporation", "other")
BREAKING_HOURS = 3
IMAGE_SIZE = (160, 90)


def solid_png(width, height, rgb):
    """A PNG of one colour."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = (b"\x00" + bytes(rgb) * width) * height
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


IMAGE_COLOUR = (0x5B, 0x6F, 0x8A)
IMAGE = solid_png(*IMAGE_SIZE, IMAGE_COLOUR)


def silent_wav(seconds, rate):
    """A WAV file (16-bit PCM, mono) of silence."""
    data = bytes(2 * rate * seconds)
    return (b"RIFF" + struct.pack("<I", 36 + len(data)) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, 2 * rate, 2, 16)
            + b"data" + struct.pack("<I", len(data)) + data)


AUDIO_SECONDS = 30
AUDIO = silent_wav(AUDIO_SECONDS, 8000)


def hours_ago(hours):
    return "1 hour ago" if hours == 1 else "%d hours ago" % hours


def iso(timestamp):
    return datetime.fromtimestamp(timestamp, timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.000Z")


def side(bias):
    return "left" if bias in LEFT else "right" if bias in RIGHT else "center" if bias == "center" else None


def inside(point, bounds):
    """Whether the point {lat, lon} lies in the bounds {north, south, east, west} (west past east crosses 180)."""
    lon, west, east = point["lon"], bounds["west"], bounds["east"]
    return bounds["south"] <= point["lat"] <= bounds["north"] and (west <= lon <= east if west <= east else lon >= west or lon <= east)


def percents(counts):
    """Whole percentages of the counts that add up to 100 (all 0 without counts)."""
    total = sum(counts.values())
    if not total:
        return {key: 0 for key in counts}
    shares = {key: round(100 * value / total) for key, value in counts.items()}
    shares[max(counts, key=counts.get)] += 100 - sum(shares.values())
    return shares


class ApiError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


class Backend:
    """The seed and the state that users change, computed into the app's answers."""

    def __init__(self, seed):
        self.seed = seed
        self.started = time.time()
        self.sources = {source["id"]: source for source in seed["sources"]}
        self.topics = {topic["id"]: topic for topic in seed["topics"]}
        self.stories = {story["id"]: story for story in seed["stories"]}
        for story in seed["stories"]:
            for index, article in enumerate(story["articles"]):
                article["id"] = "%s-%d" % (story["id"], index)
        self.users, self.sessions, self.revision = {}, {}, 0
        self.issued = {}  # institution sign-in codes that its login page issued: code -> (institution, state)
        self.comments, self.posts = {story_id: [] for story_id in self.stories}, 0
        for comment in seed["comments"]:
            for post in [comment] + comment["replies"]:
                post.update(story=comment["story"], time=self.started - post.pop("hoursAgo") * 3600, replies=post.get("replies", []))
            self.comments[comment["story"]].append(comment)
        person = seed["user"]
        user = self.new_user(person["id"], person["fullname"], person["email"], guest=False)
        user.update({key: value for key, value in person.items() if key != "session"})
        user["onboardingStatus"] = "complete"
        user["feeds"] = self.default_feeds(user["edition"])
        self.sessions[person["session"]] = user["id"]

    # --- users and sessions

    def default_feeds(self, edition):
        return [{"feedType": feed["feedType"], "feedId": feed.get("feedId", edition)} for feed in self.seed["feeds"]]

    def new_user(self, user_id, name, email, guest, device=None):
        edition = self.seed["editions"][0]["id"]
        user = {"id": user_id, "fullname": name, "email": email, "guest": guest, "deviceId": device,
                "registered": iso(time.time()), "edition": edition, "feeds": self.default_feeds(edition),
                "follows": [], "pushSubscriptions": [], "pinned": [], "hidden": [], "blocked": [], "saved": [],
                "viewed": [], "places": [], "seenAlerts": [], "removedAlerts": [], "pnLevel": None, "pnSound": False,
                "pnDailyTime": None, "timeZoneId": None, "filterPaywalls": False, "filterViewed": "noAction",
                "onboardingStatus": "incomplete", "betaStatus": "not-set", "migrationStatus": "complete",
                "settings": {"blindspotFilter": None, "optOutDailyDigestPNs": False}}
        self.users[user_id] = user
        return user

    def sign_in(self, body):
        """Guest sign-in (no token, category guest) or email sign-in (a token and the account's email)."""
        if body.get("token"):
            email = (body.get("email") or "").strip().lower()
            if not email:
                raise ApiError(400, "An email sign-in needs the account's email")
            user = next((u for u in self.users.values() if (u["email"] or "").lower() == email), None)
            if user is None:
                name = body.get("username") or email.split("@")[0]
                user = self.new_user("user-%d" % (len(self.users) + 1), name, email, guest=False)
        elif body.get("category") == "guest":
            device = body.get("deviceId")
            user = next((u for u in self.users.values() if u["guest"] and device and u["deviceId"] == device), None)
            user = user or self.new_user("guest-%d" % (len(self.users) + 1), "Guest", None, guest=True, device=device)
        else:
            raise ApiError(400, "Nothing to sign in with: send a token with an email, or sign in as a guest")
        for key in ("timeZoneId", "pushId"):
            if body.get(key):
                user[key] = body[key]
        token = secrets.token_hex(16)
        self.sessions[token] = user["id"]
        return token, user

    def user_dto(self, user):
        follows = user["follows"]
        return {"id": user["id"], "fullname": user["fullname"], "email": user["email"], "avatar": user.get("avatar"),
                "category": "guest" if user["guest"] else "email", "isGuest": user["guest"],
                "likes": len(user["saved"]), "userFollowCount": sum(1 for i in follows if i in self.topics),
                "followUserCount": sum(1 for i in follows if i in self.sources),
                "subscriptionStatus": user.get("subscriptionStatus", "free"),
                "topFeedEdition": user["edition"], "pnLevel": user["pnLevel"], "pnSound": user["pnSound"],
                "pnDailyTime": user["pnDailyTime"], "timeZoneId": user["timeZoneId"],
                "filterPaywalls": user["filterPaywalls"], "filterViewed": user["filterViewed"],
                "onboardingStatus": user["onboardingStatus"], "registered": user["registered"]}

    def update_user(self, user, body):
        for key in ("pnLevel", "pnSound", "pnDailyTime", "timeZoneId", "filterPaywalls", "filterViewed"):
            if body.get(key) is not None:
                user[key] = body[key]
        if body.get("username"):
            user["fullname"] = body["username"]
        self.changed()
        return self.user_dto(user)

    def changed(self):
        self.revision += 1

    # --- interests: the topics (topic, person, place) and the sources

    def interest(self, interest_id):
        found = self.topics.get(interest_id) or self.sources.get(interest_id)
        if found is None:
            raise ApiError(404, "No interest %s" % interest_id)
        return found

    def kind(self, interest_id):
        return self.topics[interest_id]["type"] if interest_id in self.topics else "source"

    def set_state(self, user, interest_id, action):
        """One of the app's interest actions on the user's lists."""
        self.interest(interest_id)
        lists = {"follow": ("follows", True), "unfollow": ("follows", False), "pin": ("pinned", True),
                 "unpin": ("pinned", False), "pnSubscribe": ("pushSubscriptions", True),
                 "pnUnsubscribe": ("pushSubscriptions", False), "subscribe": ("pushSubscriptions", True),
                 "unsubscribe": ("pushSubscriptions", False), "showLess": ("hidden", True),
                 "show-less": ("hidden", True), "reset": ("hidden", False)}
        if action not in lists:
            raise ApiError(400, "Unknown action %s" % action)
        name, on = lists[action]
        if on and interest_id not in user[name]:
            user[name].append(interest_id)
        if not on and interest_id in user[name]:
            user[name].remove(interest_id)
        if (name == "hidden" and on) or action == "unfollow":
            for other in ("follows", "pinned", "pushSubscriptions"):
                if interest_id in user[other]:
                    user[other].remove(interest_id)
        if action == "follow" and interest_id in user["hidden"]:
            user["hidden"].remove(interest_id)
        self.changed()

    def interest_dto(self, req, interest_id):
        """InterestDTO of the v04 API."""
        found, kind, user = self.interest(interest_id), self.kind(interest_id), req.user
        dto = {"id": interest_id, "name": found["name"], "type": kind, "icon": req.image(kind, interest_id),
               "youFollow": interest_id in user["follows"], "youSubToPns": interest_id in user["pushSubscriptions"],
               "youShowLess": interest_id in user["hidden"], "pinned": interest_id in user["pinned"],
               "shareUrl": req.link("interest", interest_id)}
        if kind == "source":
            dto["source"] = {"id": interest_id, "averageBias": found["bias"], "originalBias": found["bias"],
                             "factuality": found["factuality"], "website": found["website"]}
        elif kind == "place":
            dto["place"] = {"id": interest_id, "place": [{"id": interest_id, "name": found["name"], "type": "city"}]}
        else:
            dto[kind] = {"id": interest_id}
        return dto

    def carousel_interest(self, req, interest_id):
        """CarouselInterestDTO: the short form that follow actions and carousels answer."""
        dto = self.interest_dto(req, interest_id)
        return {key: dto[key] for key in ("id", "name", "type", "icon", "youFollow", "youSubToPns", "youShowLess")}

    def entity(self, req, interest_id, relationship=None):
        """FollowableEntityDTO of the v7 followables API."""
        kind, user = self.kind(interest_id), req.user
        return {"reference": {"entityType": kind, "entityId": interest_id,
                              "relationship": relationship or ("from" if kind == "source" else "about")},
                "state": {"isFollowing": interest_id in user["follows"],
                          "isSubscribedToPushNotifications": interest_id in user["pushSubscriptions"],
                          "isShowingLess": interest_id in user["hidden"]},
                "name": self.interest(interest_id)["name"], "icon": req.image(kind, interest_id),
                "uri": "/%s/%s" % ("source" if kind == "source" else "interest", interest_id)}

    def typed_interest(self, kind, interest_id):
        if self.interest(interest_id) and self.kind(interest_id) != kind:
            raise ApiError(404, "No %s %s" % (kind, interest_id))
        return interest_id

    def ranked_interests(self, kinds=None):
        """The topics, then the sources, each by the number of stories about them or from them."""
        counts = {interest_id: len(self.stories_of(interest_id)) for interest_id in list(self.topics) + list(self.sources)}
        ranked = sorted(counts, key=lambda i: (i in self.sources, -counts[i], self.interest(i)["name"]))
        return [i for i in ranked if kinds is None or self.kind(i) in kinds]

    # --- stories

    def ago(self, hours):
        return iso(self.started - hours * 3600)

    def articles(self, story, user):
        """The story's articles from the sources that the user has not blocked, newest first."""
        blocked = user["blocked"] if user else ()
        return sorted((a for a in story["articles"] if a["source"] not in blocked), key=lambda a: a["hoursAgo"])

    def story_sources(self, story, user):
        seen = []
        for article in self.articles(story, user):
            if article["source"] not in seen:
                seen.append(article["source"])
        return [self.sources[source_id] for source_id in seen]

    def stories_of(self, interest_id):
        return [s for s in self.seed["stories"]
                if interest_id in s["topics"] or any(a["source"] == interest_id for a in s["articles"])]

    def spread(self, story, user):
        counts = {"left": 0, "center": 0, "right": 0}
        for source in self.story_sources(story, user):
            if side(source["bias"]):
                counts[side(source["bias"])] += 1
        return counts

    def blindspot(self, story, user):
        """The side that hardly covers the story: a fifth of its sources or fewer, of three or more."""
        counts = self.spread(story, user)
        share = percents(counts)
        if sum(counts.values()) >= 3:
            for name in ("left", "right"):
                if share[name] <= 20:
                    return name
        return None

    def bias_label(self, story, user):
        """The summary's bias (the app's CoverageSummaryBias values) and a sentence on it."""
        share, blind = percents(self.spread(story, user)), self.blindspot(story, user)
        if blind:
            return blind.upper() + "_BLINDSPOT", "Few sources on the %s cover this story" % blind
        for name in ("left", "center", "right"):
            if share[name] >= 60:
                return "STRONG_" + name.upper(), "Most sources are %s" % ("in the center" if name == "center" else "on the " + name)
        if share["left"] > share["right"] + 20:
            return "LEANS_LEFT", "More sources lean left"
        if share["right"] > share["left"] + 20:
            return "LEANS_RIGHT", "More sources lean right"
        return "BALANCED", "Sources across the spectrum cover this story"

    def visible(self, user, stories):
        """Stories with an article from an unblocked source and no hidden topic."""
        return [s for s in stories if self.articles(s, user) and not set(s["topics"]) & set(user["hidden"])]

    def feed(self, user, kind, arg, side_filter):
        """The stories of one v06 feed: top, my, blindspot, local, interest, followed, recentlyViewed, moreLike."""
        by_time = sorted(self.seed["stories"], key=lambda s: s["hoursAgo"])
        if kind == "top":
            return sorted(self.visible(user, by_time), key=lambda s: -len(self.story_sources(s, user)))
        if kind == "my":
            follows = set(user["follows"])
            return [s for s in self.visible(user, by_time)
                    if follows & set(s["topics"]) or follows & {source["id"] for source in self.story_sources(s, user)}]
        if kind == "blindspot":
            return [s for s in self.visible(user, by_time)
                    if self.blindspot(s, user) and side_filter in (None, "all", self.blindspot(s, user))]
        if kind == "local":
            return [s for s in self.visible(user, by_time) if s.get("place")]
        if kind == "map":
            return [s for s in self.visible(user, by_time) if s.get("place") and inside(self.location(s), arg)]
        if kind == "interest":
            self.interest(arg)
            return [s for s in by_time if s in self.stories_of(arg) and self.articles(s, user)]
        if kind == "followed":
            return [self.stories[i] for i in reversed(user["saved"])]
        if kind == "recentlyViewed":
            return [self.stories[i] for i in reversed(user["viewed"])]
        if kind == "moreLike":
            topics = set(self.story(arg)["topics"])
            related = [s for s in self.visible(user, by_time) if s["id"] != arg and topics & set(s["topics"])]
            return sorted(related, key=lambda s: -len(topics & set(s["topics"])))
        raise ApiError(404, "No feed %s" % kind)

    def story(self, story_id):
        if story_id not in self.stories:
            raise ApiError(404, "No story %s" % story_id)
        return self.stories[story_id]

    def place_name(self, story):
        return self.topics[story["place"]]["name"] if story.get("place") else None

    def location(self, story):
        return self.topics[story["place"]]["location"] if story.get("place") else None

    def user_place(self, place_id):
        """UserPlaceDTO: one of the seed's places (cities) with its bounds."""
        place = self.topics[place_id]
        return dict({"bounds" + edge.title(): place["bounds"][edge] for edge in ("north", "south", "east", "west")},
                    id=place_id, name=place["name"], type="locality")

    def source_ref(self, req, article):
        source = self.sources[article["source"]]
        return {"sourceId": source["id"], "interestId": source["id"], "refId": article["id"], "title": article["title"],
                "date": self.ago(article["hoursAgo"]), "sourceName": source["name"],
                "sourceIcon": req.image("source", source["id"]), "bias": source["bias"]}

    def event_source(self, req, article):
        """EventSource of the v04 API (an event's sources): one article with its source."""
        source = self.sources[article["source"]]
        return {"articleId": article["id"], "refId": article["id"], "url": "%s/%s" % (source["website"], article["id"]),
                "lang": "en", "title": article["title"], "date": self.ago(article["hoursAgo"]),
                "sourceInfo": {"id": source["id"], "name": source["name"], "icon": req.image("source", source["id"]),
                               "interestId": source["id"], "paywall": "yes" if source["paywall"] else "no"}}

    def cover_media(self, req, story):
        """The story's image (CoverMedia) with its credit: the source of its latest article, which the credit links to."""
        articles = self.articles(story, req.user)
        if not articles:
            return req.media("story", story["id"])
        latest, source = articles[0], self.sources[articles[0]["source"]]
        return dict(req.media("story", story["id"]), attributionData={
            "attributionIcon": req.image("source", source["id"]), "authorName": source["name"],
            "attributionUrl": "%s/%s" % (source["website"], latest["id"]), "title": latest["title"]})

    def feed_story(self, req, story, with_carousel=False):
        """FeedStoryDTO of the v06 feeds; the blindspot feed adds the bias carousel of its cards."""
        user, articles = req.user, self.articles(story, req.user)
        sources = self.story_sources(story, user)
        counts = self.spread(story, user)
        share, latest = percents(counts), articles[0]
        blind = self.blindspot(story, user)
        dto = {"id": story["id"], "start": self.ago(story["hoursAgo"]), "title": story["title"],
               "description": story["description"], "placeLabel": self.place_name(story), "location": self.location(story),
               "sourceCount": len(sources), "biasSourceCount": sum(counts.values()),
               "shareUrl": req.link("story", story["id"]), "simpleBlindspotFor": blind,
               "blindspot": self.bias_label(story, user)[1] if blind else None,
               "sampleSourceIcons": [req.image("source", s["id"]) for s in sources[:3]],
               "sampleSource": {"name": sources[0]["name"], "icon": req.image("source", sources[0]["id"]),
                                "interestId": latest["source"], "sourceId": latest["source"],
                                "bias": sources[0]["bias"], "title": latest["title"]},
               "media": req.media("story", story["id"]), "viewed": story["id"] in user["viewed"],
               "biasBarData": {"show": True, "left": share["left"], "center": share["center"], "right": share["right"]}}
        if with_carousel:
            buckets = []
            for name in ("left", "center", "right"):
                side_articles = [a for a in articles if side(self.sources[a["source"]]["bias"]) == name]
                if side_articles:
                    icons = list(dict.fromkeys(req.image("source", a["source"]) for a in side_articles))
                    buckets.append({"label": name, "sourceCount": counts[name], "percent": share[name],
                                    "sampleSourceIcons": icons[:3], "sourceRef": self.source_ref(req, side_articles[0])})
            dto["feedCarousel"] = {"type": "bias", "buckets": buckets}
        return dto

    def card(self, req, story):
        """A v7 story card: decodes both as FeedV7StoryDTO and as GroundCollectionFeedStoryDTO."""
        user = req.user
        share, (label, statement) = percents(self.spread(story, user)), self.bias_label(story, user)
        return {"type": "story", "id": story["id"], "cardType": "item", "headline": story["title"],
                "dek": story["description"], "start": self.ago(story["hoursAgo"]),
                "shareUrl": req.link("story", story["id"]), "location": self.place_name(story),
                "viewed": story["id"] in user["viewed"], "sourceCount": len(self.story_sources(story, user)),
                "image": req.media("story", story["id"]), "biasChart": share,
                "biasCoverage": {"iconType": label, "statement": statement}}

    def section(self, req, section_id, kind, title, stories, **fields):
        """A v7 feed section (FeedV7SectionDTO) of the kind (top, collection, local...) with the stories' cards as its items."""
        return dict(fields, id=section_id, type=kind, title=title, items=[self.card(req, s) for s in stories])

    def tags(self, req, story):
        return [{"id": i, "name": self.topics[i]["name"], "type": self.topics[i]["type"],
                 "icon": req.image(self.topics[i]["type"], i), "youFollow": i in req.user["follows"],
                 "uri": "/interest/" + i} for i in story["topics"]]

    def coverage_item(self, req, article):
        """CoverageItemDTO: one article with its source."""
        source, user = self.sources[article["source"]], req.user
        return {"type": "article", "id": article["id"], "url": "%s/%s" % (source["website"], article["id"]),
                "media": req.media("article", article["id"]), "title": article["title"],
                "subtitle": "%s, %s" % (source["name"], hours_ago(article["hoursAgo"])),
                "source": {"id": source["id"], "name": source["name"], "icon": req.image("source", source["id"]),
                           "uri": "/source/" + source["id"], "youFollow": source["id"] in user["follows"],
                           "followable": True, "bias": source["bias"], "factuality": source["factuality"],
                           "ownership": [source["ownership"]], "paywall": source["paywall"],
                           "chips": [], "interestId": source["id"]}}

    COVERAGE_FILTERS = (("all", "All"), ("left", "Left"), ("center", "Center"), ("right", "Right"),
                        ("highFactuality", "High factuality"), ("noPaywalls", "No paywalls"))

    def coverage(self, story, user, filters):
        """The articles that pass the filters: the sides are alternatives, the others must all hold."""
        sides = [f for f in filters if f in ("left", "center", "right")]
        found = []
        for article in self.articles(story, user):
            source = self.sources[article["source"]]
            if sides and side(source["bias"]) not in sides:
                continue
            if "highFactuality" in filters and source["factuality"] not in ("high", "veryHigh"):
                continue
            if "noPaywalls" in filters and source["paywall"]:
                continue
            if {"primary", "alternativeMedia", "suggested"} & set(filters):
                continue
            found.append(article)
        return found

    def analysis(self, story, user, field, values):
        """Article ids and their shares per value of a source field (bias, factuality, ownership)."""
        articles = self.articles(story, user)
        breakdown = {value: [a["id"] for a in articles if self.sources[a["source"]][field] == value] for value in values}
        total = len(articles) or 1
        return breakdown, {value: 100.0 * len(ids) / total for value, ids in breakdown.items()}

    def alerts(self, req):
        """Notifications: the newest story on each followed topic or source, less the removed ones."""
        user, found = req.user, []
        for story in sorted(self.seed["stories"], key=lambda s: s["hoursAgo"]):
            about = [i for i in user["follows"] if i in story["topics"]
                     or any(a["source"] == i for a in self.articles(story, user))]
            alert_id = "alert-" + story["id"]
            if about and alert_id not in user["removedAlerts"] and story in self.visible(user, [story]):
                interest = self.interest(about[0])
                found.append({"id": alert_id, "action": "openEvent", "actionData": story["id"],
                              "icon": req.image(self.kind(about[0]), about[0]),
                              "text": "%s: %s" % (interest["name"], story["title"]),
                              "seen": alert_id in user["seenAlerts"], "date": self.ago(story["hoursAgo"])})
        return found

    def search(self, req, text, kinds):
        """Interests and stories whose names or texts hold every word of the text."""
        words = text.lower().split()
        kinds = [k for kind in kinds for k in (("topic", "person", "place") if kind == "interest" else (kind,))]

        def matches(*texts):
            joined = " ".join(t or "" for t in texts).lower()
            return bool(words) and all(word in joined for word in words)
        interests = [i for i in self.ranked_interests()
                     if self.kind(i) in kinds and matches(self.interest(i)["name"], self.interest(i).get("description"))]
        stories = [s for s in sorted(self.seed["stories"], key=lambda s: s["hoursAgo"])
                   if "event" in kinds and self.visible(req.user, [s]) and matches(s["title"], s["description"])]
        return interests, stories


ROUTES = []


def route(method, pattern, public=False):
    def add(handler):
        ROUTES.append((method, re.compile(pattern + "$"), handler, public))
        return handler
    return add


def page(req, items):
    offset, limit = int(req.arg("offset", 0)), int(req.arg("limit", 15))
    return items[offset:offset + limit]


# --- the start: config, version check, sign-in, the user

@route("GET", r"v04/mobile/config", public=True)
def config(req):
    links = dict(req.backend.seed["links"])
    links.update(homeTabFeed=None, hideWebLinks=False, showCancel=False)
    return links


@route("GET", r"v04/mobile/versions", public=True)
def versions(req):
    return req.backend.seed["versions"]


@route("POST", r"v04/user/login", public=True)
def login(req):
    token, user = req.backend.sign_in(req.body or {})
    return {"session": token, "user": req.backend.user_dto(user), "lifecycleMessaging": {"shouldIdentify": False}}


@route("POST", r"v04/users/logout")
@route("GET", r"v04/users/logout")
def logout(req):
    req.backend.sessions.pop(req.token, None)
    return {}


@route("GET", r"v04/user/plans")
def plans(req):
    return {"registeredDate": req.user["registered"], "plans": []}


@route("GET", r"v04/user/settings")
def settings(req):
    return req.user["settings"]


@route("GET", r"v7/user/settings")
def settings_v7(req):
    return {"data": {"settings": req.user["settings"]}}


@route("POST", r"v04/user/settings")
@route("POST", r"v7/user/settings")
def update_settings(req):
    req.user["settings"].update({k: v for k, v in (req.body or {}).items() if k in req.user["settings"] and v is not None})
    req.backend.changed()
    return {"message": "Settings updated"}


@route("POST", r"v04/user/set")
def update_user(req):
    if (req.body or {}).get("avatarKey") in req.backend.seed["avatars"]:
        req.user["avatar"] = req.image("avatar", req.body["avatarKey"])
    return req.backend.update_user(req.user, req.body or {})


@route("POST", r"v7/user/set")
def update_user_v7(req):
    return {"data": {"user": req.backend.update_user(req.user, req.body or {})}}


@route("POST", r"v04/user/resume")
def resume(req):
    req.user["pushId"] = req.body["PushId"]
    return {}


@route("GET", r"v04/user/getDefaultInterests")
def default_interests(req):
    return {"interests": [req.backend.interest_dto(req, i) for i in req.backend.ranked_interests(("topic", "person", "place"))]}


@route("GET", r"v04/user/defaultAvatars")
def default_avatars(req):
    return [{"url": req.image("avatar", key), "key": key} for key in req.backend.seed["avatars"]]


@route("GET", r"v04/user/places")
def user_places(req):
    return [req.backend.user_place(i) for i in page(req, req.user["places"])]


@route("POST", r"v04/user/geo")
def update_geo(req):
    """The user's location: the user's places become the seed's places whose bounds hold it."""
    backend, location = req.backend, req.body["location"]
    req.user["places"] = [i for i in backend.topics if backend.kind(i) == "place" and inside(location, backend.topics[i]["bounds"])]
    backend.changed()
    return user_places(req)


@route("GET", r"v04/user/(?P<user_id>[^/]+)")
def get_user(req, user_id):
    if user_id != req.user["id"]:
        raise ApiError(404, "No user %s" % user_id)
    return req.backend.user_dto(req.user)


@route("PUT", r"v04/onboarding/status")
def onboarding_status(req):
    req.user["onboardingStatus"] = (req.body or {}).get("onboardingStatus", req.user["onboardingStatus"])
    return {}


@route("GET", r"v7/beta/user/beta/status")
@route("PUT", r"v7/beta/user/beta/status")
def beta_status(req):
    if req.method == "PUT":
        req.user["betaStatus"] = req.body["status"]
    return {"data": {"status": req.user["betaStatus"]}}


@route("GET", r"v7/beta/user/version5-migration/onboarding/status")
@route("PUT", r"v7/beta/user/version5-migration/onboarding/status")
def migration_status(req):
    if req.method == "PUT":
        req.user["migrationStatus"] = req.body["status"]
    return {"data": {"status": req.user["migrationStatus"]}}


# --- feeds and their tabs

FEED_ENDPOINTS = {"top": "/v06/story/feed/top/%s", "my": "/v06/story/feed/my", "blindspot": "/v06/story/feed/blindspot",
                  "local": "/v06/story/feed/local", "pinnedInterest": "/v06/story/feed/interest/%s"}


def feed_name(backend, feed):
    names = {f["feedType"]: f["name"] for f in backend.seed["feeds"] + backend.seed["feedOptions"]}
    if feed["feedType"] == "pinnedInterest":
        return backend.interest(feed["feedId"])["name"]
    return names[feed["feedType"]]


def endpoint(feed):
    path = FEED_ENDPOINTS[feed["feedType"]]
    return path % feed["feedId"] if "%s" in path else path


@route("GET", r"v04/followedFeeds/list")
def followed_feeds(req):
    return [{"feedId": f["feedId"], "feedType": f["feedType"], "orderIndex": index, "feedEndpoint": endpoint(f),
             "name": feed_name(req.backend, f)} for index, f in enumerate(req.user["feeds"]) if f["feedType"] in FEED_ENDPOINTS]


@route("GET", r"v04/followedFeeds/options")
def feed_options(req):
    backend, user = req.backend, req.user
    options = [{"feedType": "top", "feedId": e["id"], "name": e["name"]} for e in backend.seed["editions"]]  # one an edition
    options += [f for f in backend.default_feeds(user["edition"]) if f["feedType"] != "top"] + [dict(f) for f in backend.seed["feedOptions"]]
    options += [{"feedType": "pinnedInterest", "feedId": i} for i in user["follows"] if i in backend.topics]
    return [{"feedId": f["feedId"], "feedType": f["feedType"], "name": f.get("name") or feed_name(backend, f),
             "active": any(f["feedType"] == g["feedType"] and f["feedId"] == g["feedId"] for g in user["feeds"])}
            for f in options]


def feed_body(req):
    body = req.body or {"feedType": req.arg("feedType"), "feedId": req.arg("feedId")}
    top = body.get("feedType") == "top"
    feed = {"feedType": body.get("feedType"), "feedId": edition(req, body.get("feedId")) if top else body.get("feedId") or "DEFAULT"}
    if feed["feedType"] == "collection":  # a collection's follow, as its screen's (collection_state)
        collection_state(req, feed["feedId"])
    elif feed["feedType"] not in FEED_ENDPOINTS:
        raise ApiError(400, "Unknown feed type %s" % feed["feedType"])
    if feed["feedType"] == "pinnedInterest":
        req.backend.interest(feed["feedId"])
    return feed


def choose_edition(user, edition_id):
    """The user's edition (its top stories, Locations' primary edition, one of those that the user follows)."""
    followed = user.setdefault("editions", [user["edition"]])  # as account_editions has them
    user["edition"] = edition_id
    if edition_id not in followed:
        followed.append(edition_id)


@route("POST", r"v04/followedFeeds/follow")
@route("POST", r"v7/followed-feeds/follow")
def follow_feed(req):
    feed = feed_body(req)
    if feed not in req.user["feeds"]:
        req.user["feeds"].append(feed)
    if feed["feedType"] == "top":  # the edition switched on in Editions: what the top stories read
        choose_edition(req.user, feed["feedId"])
    req.backend.changed()
    return {}


@route("POST", r"v04/followedFeeds/remove")
@route("DELETE", r"v7/followed-feeds/unfollow")
def remove_feed(req):
    feed = feed_body(req)
    req.user["feeds"] = [f for f in req.user["feeds"] if f != feed]
    tops = [f["feedId"] for f in req.user["feeds"] if f["feedType"] == "top"]
    if tops and req.user["edition"] not in tops:  # the user's edition switched off: the first top feed left
        choose_edition(req.user, tops[0])
    req.backend.changed()
    return {}


@route("POST", r"v04/followedFeeds/bulkUpdate")
def reorder_feeds(req):
    order = {(f["feedType"], f.get("feedId") or "DEFAULT"): f["orderIndex"] for f in req.body or []}
    req.user["feeds"].sort(key=lambda f: order.get((f["feedType"], f["feedId"]), len(order)))
    req.backend.changed()
    return {}


@route("GET", r"v06/story/feed/(?P<kind>[^/]+)(?:/(?P<arg>[^/]+))?")
def story_feed(req, kind, arg):
    if kind == "top" and arg and arg not in [e["id"] for e in req.backend.seed["editions"]]:
        raise ApiError(404, "No edition %s" % arg)
    if kind == "recentlyViewed" and arg and arg != req.user["id"]:
        raise ApiError(404, "No user %s" % arg)
    if kind == "map":
        arg = {edge: float(req.arg("bounds" + edge.title(), world)) for edge, world in
               (("north", 90), ("south", -90), ("east", 180), ("west", -180))}
    stories = req.backend.feed(req.user, kind, arg, req.arg("side"))
    return [req.backend.feed_story(req, s, with_carousel=kind == "blindspot") for s in page(req, stories)]


@route("GET", r"v04/eventRoom/breakingnews/(?P<edition>[^/]+)")
def breaking_news(req, edition):
    """The stories of the last hours."""
    backend = req.backend
    if edition not in [e["id"] for e in backend.seed["editions"]]:
        raise ApiError(404, "No edition %s" % edition)
    recent = [s for s in backend.feed(req.user, "top", edition, None) if s["hoursAgo"] <= BREAKING_HOURS]
    return [{"id": s["id"], "title": s["title"], "start": backend.ago(s["hoursAgo"]), "viewed": s["id"] in req.user["viewed"],
             "place": [{"id": s["place"], "name": backend.place_name(s), "type": "city"}] if s.get("place") else [],
             "latestMedia": {"url": req.image("story", s["id"]), "thumb": req.image("story", s["id"])}} for s in recent]


@route("GET", r"v04/feedInserts/(?P<feed_type>[^/]+)/(?P<feed_id>[^/]+)")
def feed_insets(req, feed_type, feed_id):
    """Beside a feed: the topics of its stories, the most frequent first."""
    backend, user = req.backend, req.user
    kind = {"pinnedInterest": "interest"}.get(feed_type, feed_type)
    stories = backend.feed(user, kind, feed_id, None if feed_id == "DEFAULT" else feed_id)
    counts = {}
    for story in stories:
        for topic in story["topics"]:
            if topic != feed_id and topic not in user["hidden"]:
                counts[topic] = counts.get(topic, 0) + 1
    topics = sorted(counts, key=lambda t: -counts[t])
    inset = {"id": "%s-%s-topics" % (feed_type, feed_id), "title": "Topics in this feed", "index": 3, "type": "interests",
             "interests": [{k: v for k, v in backend.carousel_interest(req, t).items() if k in ("id", "name", "icon", "type", "youFollow")}
                           for t in topics]}
    return {"feedType": feed_type, "feedId": feed_id, "inserts": [inset] if topics else []}


@route("GET", r"v04/customFeed/topFeedEditions")
def editions(req):
    return {"editions": [{"id": e["id"], "name": e["name"], "description": e["description"],
                          "icon": req.image("edition", e["id"]), "availableSince": iso(req.backend.started)}
                         for e in req.backend.seed["editions"]]}


@route("GET", r"v04/interests/feedCarousel/(?P<carousel_id>trendingPopularMix|popular)")
def interest_carousel(req, carousel_id):
    ranked = [i for i in req.backend.ranked_interests() if i not in req.user["hidden"]]
    return {"id": carousel_id, "name": "Popular topics and sources", "type": "interests",
            "interests": [req.backend.carousel_interest(req, i) for i in ranked[:int(req.arg("limit", 20))]]}


@route("GET", r"v06/story/cacheHeaders")
def cache_headers(req):
    return {"x-feed-cache": "rev-%d" % req.backend.revision}


@route("GET", r"v7/feeds/entities/(?P<kind>person|place|source|topic)/(?P<interest_id>[^/]+)(?:/(?P<relationship>about|from|local))?")
def entity_feed(req, kind, interest_id, relationship):
    stories = req.backend.feed(req.user, "interest", req.backend.typed_interest(kind, interest_id), None)
    return {"data": {"items": [req.backend.card(req, s) for s in page(req, stories)]}}


@route("GET", r"v7/sections/local")
def local_section(req):
    """Discover's local news (a section of type local): a filter for each of the user's places (those of the
    location, then the places added in Locations), the first selected, with the stories of its local feed."""
    places = req.user["places"] + [i for i in added_places(req) if i not in req.user["places"]]
    filters = [{"label": req.backend.topics[i]["name"], "selected": i == places[0],
                "feedRef": {"family": "entity", "entityType": "place", "relationship": "local", "entityId": i}} for i in places]
    stories = req.backend.feed(req.user, "interest", places[0], None) if places else []
    return {"data": {"section": req.backend.section(req, "local", "local", "Local news", page(req, stories), filters=filters)}}


# --- Locations: the editions of the user's briefing and the places added to the local news

def added_places(req):
    """The places added in Locations: a place's local follow, kept with the user's follows as its other follows."""
    return [i for i in req.user["follows"] if req.backend.kind(i) == "place"]


@route("GET", r"v7/beta/account/editions")
@route("PATCH", r"v7/beta/account/editions")
def account_editions(req):
    """The seed's editions, those the user follows marked, the user's edition the primary; PATCH sets them."""
    user, known = req.user, [e["id"] for e in req.backend.seed["editions"]]
    if req.method == "PATCH":
        sent = req.body["editions"]
        unknown = [e["id"] for e in sent if e["id"] not in known]
        if unknown:
            raise ApiError(400, "No edition %s" % ", ".join(unknown))
        user["editions"] = [e["id"] for e in sent if e["isFollowed"]]
        user["edition"] = next((e["id"] for e in sent if e["isFollowed"] and e.get("isPrimary")), user["edition"])
        req.backend.changed()
    followed = user.setdefault("editions", [user["edition"]])
    return {"data": {"editions": [{"id": e["id"], "label": e["name"], "isFollowed": e["id"] in followed,
                                   "isPrimary": e["id"] == user["edition"]} for e in req.backend.seed["editions"]]}}


@route("POST", r"v7/beta/account/secondary-location")
def add_secondary_location(req):
    """Adds one of the seed's places to the user's local news (its local follow)."""
    place_id = req.backend.typed_interest("place", req.body["placeId"])
    req.backend.set_state(req.user, place_id, "follow")
    return {"data": {"secondaryLocations": added_places(req),
                     "addedLocation": {"id": place_id, "name": req.backend.topics[place_id]["name"]}}}


@route("GET", r"v7/feeds/publishers/(?P<source_id>[^/]+)")
def publisher_feed(req, source_id):
    return entity_feed(req, "source", source_id, "from")


def edition(req, edition_id):
    """The seed's edition asked for, else the user's."""
    if edition_id and edition_id not in [e["id"] for e in req.backend.seed["editions"]]:
        raise ApiError(404, "No edition %s" % edition_id)
    return edition_id or req.user["edition"]


@route("GET", r"v7/feeds/top(?:/(?P<edition_id>[^/]+))?")
def top_feed(req, edition_id):
    """A page of the top stories of an edition (the user's by default)."""
    stories = req.backend.feed(req.user, "top", edition(req, edition_id), None)
    return {"data": {"items": [req.backend.card(req, s) for s in page(req, stories)]}}


@route("GET", r"v7/sections/top")
def top_section(req):
    """The top stories' section, a page of them, with a filter for each edition (the user's selected)."""
    backend, user = req.backend, req.user
    filters = [{"label": e["name"], "selected": e["id"] == user["edition"], "feedRef": {"family": "top", "edition": e["id"]}}
               for e in backend.seed["editions"]]
    stories = page(req, backend.feed(user, "top", user["edition"], None))
    return {"data": {"section": backend.section(req, "top", "top", feed_name(backend, {"feedType": "top"}), stories, filters=filters)}}


@route("GET", r"v7/feeds/for-you")
def for_you(req):
    """A page of For You: the stories on what the user follows, from the continuation token (where the last page
    ended; the briefing gives the first), with the next one while stories are left."""
    stories, start = req.backend.feed(req.user, "my", None, None), int(req.arg("continuationToken", 0))
    end = start + int(req.arg("limit", 10))
    return {"data": {"items": [req.backend.card(req, s) for s in stories[start:end]],
                     "continuationToken": str(end) if end < len(stories) else None}}


@route("GET", r"v7/sections/briefing")
def briefing(req):
    """The unified feed's first page: the edition's top stories of the daily digest and the blindspot collection's
    first ones, each section's call to action opening its whole feed, and For You's first continuation token."""
    backend, edition_id, blindspot = req.backend, edition(req, req.arg("edition")), collection(req, "blindspot", 0)
    top = backend.section(req, "top", "top", feed_name(backend, {"feedType": "top"}), digest_stories(req),
                          cta={"label": "See all", "feedRef": {"family": "top", "edition": edition_id}})
    blind = backend.section(req, "blindspot", "blindspot", blindspot["title"], COLLECTION_STORIES["blindspot"](backend, req.user)[:5],
                            description=blindspot["description"],
                            cta={"label": "See all", "feedRef": {"family": "collection", "collectionKey": "blindspot"}})
    return {"data": {"sections": [top, blind], "continuationToken": "0"}}


# --- a story: its page, coverage, sources and bias; saving it

@route("GET", r"v04/eventRoom/feedUserData/(?P<story_id>[^/]+)")
def story_properties(req, story_id):
    backend, user, story = req.backend, req.user, req.backend.story(story_id)
    ids = story["topics"] + [s["id"] for s in backend.story_sources(story, user)]
    return {"youFollow": story_id in user["saved"], "commentCount": len(unhidden(req, backend.comments[story_id])),
            "interests": [backend.carousel_interest(req, i) for i in ids]}


def save(req, story_id, saved):
    req.backend.story(story_id)
    if saved and story_id not in req.user["saved"]:
        req.user["saved"].append(story_id)
    if not saved and story_id in req.user["saved"]:
        req.user["saved"].remove(story_id)
    req.backend.changed()


@route("GET", r"v04/eventRoom/(?P<action>follow|unfollow)/(?P<story_id>[^/]+)")
@route("POST", r"v7/story/(?P<story_id>[^/]+)/(?P<action>follow|unfollow)")
def save_story(req, action, story_id):
    save(req, story_id, action == "follow")


@route("GET", r"v7/story/(?P<story_id>[^/]+)/track-open")
def track_open(req, story_id):
    req.backend.story(story_id)
    viewed = req.user["viewed"]
    if story_id in viewed:
        viewed.remove(story_id)
    viewed.append(story_id)


@route("POST", r"v04/eventRoom/impression")
def impression(req):
    for record in req.body["records"]:
        req.backend.story(record["targetId"])


@route("POST", r"v04/user/rec-engine/trackUserReads")
def track_reads(req):
    track_open(req, req.body["eventIdClicked"])
    return {}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)")
def story_room(req, story_id):
    backend, story = req.backend, req.backend.story(story_id)
    place = {"interestId": story["place"], "label": backend.place_name(story)} if story.get("place") else None
    media = backend.cover_media(req, story)
    return {"data": {"tags": backend.tags(req, story), "story": {
        "id": story_id, "headline": story["title"], "description": story["description"], "place": place,
        "start": backend.ago(story["hoursAgo"]), "shareUrl": req.link("story", story_id), "coverMedia": [media],
        "totalSources": float(len(backend.story_sources(story, req.user)))}}}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)/summary")
def story_summary(req, story_id):
    """The story's description, how each side framed it and the articles in the order they came."""
    backend, story = req.backend, req.backend.story(story_id)
    articles = backend.articles(story, req.user)
    framing = []
    for name in ("left", "center", "right"):
        titles = [a["title"] for a in articles if side(backend.sources[a["source"]]["bias"]) == name]
        if titles:
            framing.append({"heading": name.capitalize(), "body": [{"text": "%d %s: \"%s\"" % (
                len(titles), "article" if len(titles) == 1 else "articles", titles[0])}]})
    timeline = [{"copy": {"heading": hours_ago(a["hoursAgo"]), "body": [
        {"text": "%s: %s" % (backend.sources[a["source"]]["name"], a["title"])}]}} for a in reversed(articles)]
    return {"data": {"summary": {
        "canExpand": True, "coreFact": {"heading": "What happened", "body": [{"text": story["description"]}]},
        "mediaFraming": framing, "timeline": {"items": timeline},
        "summaryBy": "Compiled from %d articles" % len(articles), "feedbackLink": backend.seed["links"]["helpCenter"]}}}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)/perspectives")
def story_perspectives(req, story_id):
    req.backend.story(story_id)
    return {"data": {"perspectives": None}}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)/related-stories")
def related_stories(req, story_id):
    backend, story = req.backend, req.backend.story(story_id)
    related = backend.feed(req.user, "moreLike", story_id, None)
    if not related:
        return {"data": {"sections": []}}
    names = [backend.topics[t]["name"] for t in story["topics"] if any(t in s["topics"] for s in related)]
    return {"data": {"sections": [{"type": "interestsStories", "interestsStories": {
        "title": {"text": "More on " + ", ".join(names)}, "stories": [backend.card(req, s) for s in related]}}]}}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)/coverage")
def story_coverage(req, story_id):
    backend = req.backend
    found = backend.coverage(backend.story(story_id), req.user, req.args("filters[]") or ["all"])
    return {"data": {"coverage": [backend.coverage_item(req, a) for a in page(req, found)], "coverageCount": len(found)}}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)/coverage-metadata")
def coverage_metadata(req, story_id):
    backend, story = req.backend, req.backend.story(story_id)
    filters = []
    for filter_id, label in backend.COVERAGE_FILTERS:
        count = len({a["source"] for a in backend.coverage(story, req.user, [filter_id])})
        filters.append({"id": filter_id, "label": label, "locked": False, "applicable": count > 0, "visible": True,
                        "sourceCount": float(count), "params": {"filters": [filter_id]},
                        "description": {"heading": label, "body": [{"text": "%d sources" % count}]}})
    return {"data": {"metadata": {"filters": {"main": filters, "extended": []},
                                  "totalSourceCount": float(len(backend.story_sources(story, req.user)))}}}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)/coverage-analysis")
def coverage_analysis(req, story_id):
    backend, story = req.backend, req.backend.story(story_id)
    items = [backend.coverage_item(req, a) for a in backend.articles(story, req.user)]
    links, sections = backend.seed["links"], {}
    for field, values, title, link in (("bias", BIASES, "Bias distribution", "aboutBias"),
                                       ("factuality", FACTUALITIES, "Factuality", "aboutFactuality"),
                                       ("ownership", OWNERSHIPS, "Ownership", "aboutOwnership")):
        breakdown, chart = backend.analysis(story, req.user, field, values)
        if field == "bias":
            chart = percents(backend.spread(story, req.user))
        sections[field] = {"title": title, "description": backend.bias_label(story, req.user)[1] if field == "bias"
                           else "By the %s of the sources' articles" % field, "infoUrl": links[link],
                           "breakdown": breakdown, "chart": chart}
    return {"data": {"coverageMap": {item["id"]: item for item in items}, "coverageOrder": [item["id"] for item in items],
                     "analysis": sections, "sources": items,
                     "totalSources": len(backend.story_sources(story, req.user))}}


@route("GET", r"v7/beta/story/(?P<story_id>[^/]+)/coverage-analysis-summary")
def coverage_analysis_summary(req, story_id):
    backend, story = req.backend, req.backend.story(story_id)
    sources = backend.story_sources(story, req.user)
    label, caption = backend.bias_label(story, req.user)
    shares = {field: {k: v / 100 for k, v in backend.analysis(story, req.user, field, values)[1].items()}
              for field, values in (("bias", BIASES), ("factuality", FACTUALITIES), ("ownership", OWNERSHIPS))}
    top = {field: max(values, key=values.get) for field, values in shares.items()}
    return {"data": {"coverageAnalysis": {
        "coverage": {"title": "Coverage", "caption": "%d sources cover this story" % len(sources),
                     "totalSources": len(sources), "icons": [req.image("source", s["id"]) for s in sources[:5]]},
        "bias": {"title": "Bias", "caption": caption, "bias": label, "biasData": shares["bias"]},
        "factuality": {"title": "Factuality", "caption": "Mostly %s factuality" % top["factuality"],
                       "factualityData": shares["factuality"]},
        "ownership": {"title": "Ownership", "caption": "Mostly %s" % top["ownership"],
                      "ownershipData": shares["ownership"]}}}}


# --- a story's overview and sources (v06), its comments, the digest; the account's policies

OWNER_NAMES = {"telecom": "Telecom", "privateEquity": "Private Equity", "mediaConglomerate": "Media Conglomerate",
               "individual": "Individual", "government": "Government", "independent": "Independent",
               "corporation": "Corporation", "other": "Other"}
OWNER_COLOURS = dict(zip(OWNERSHIPS, ("#8E5EA2", "#3E95CD", "#C45850", "#E8C3B9", "#3CBA9F", "#5B6F8A", "#C9A227", "#9E9E9E")))


def policy(req, feature_id):
    return next((p for p in req.backend.seed["policies"] if p["id"] == feature_id), {"enabled": False})


def story_source(req, article):
    """StorySourceDTO: one article of a story with its source; data that the user's plan locks stays out."""
    source = req.backend.sources[article["source"]]
    factuality, ownership = policy(req, "factualityData")["enabled"], policy(req, "ownershipData")["enabled"]
    return {"refId": article["id"], "sourceId": source["id"], "sourceName": source["name"],
            "sourceIcon": req.image("source", source["id"]), "interestId": source["id"],
            "url": "%s/%s" % (source["website"], article["id"]), "date": req.backend.ago(article["hoursAgo"]),
            "headline": article["title"], "coverImage": req.image("article", article["id"]), "lang": "en",
            "paywall": "yes" if source["paywall"] else "no", "bias": source["bias"],
            "factuality": source["factuality"] if factuality else None, "hasLockedFactualityData": not factuality,
            "detailedOwnership": [{"id": OWNERSHIPS.index(source["ownership"]) + 1, "name": source["name"],
                                   "category": OWNER_NAMES[source["ownership"]],
                                   "colour": OWNER_COLOURS[source["ownership"]]}] if ownership else None,
            "hasLockedOwnershipData": not ownership}


@route("GET", r"v06/story/(?P<story_id>[^/]+)/sources")
def story_sources_v06(req, story_id):
    return [story_source(req, a) for a in req.backend.articles(req.backend.story(story_id), req.user)]


@route("GET", r"v06/story/(?P<story_id>[^/]+)/overviewV2")
def story_overview(req, story_id):
    """StoryOverviewDTO: the story with its bias, factuality and ownership distributions from its sources."""
    backend, story, user = req.backend, req.backend.story(story_id), req.user
    articles, counts = backend.articles(story, user), backend.spread(story, user)
    share, (label, statement), blind = percents(counts), backend.bias_label(story, user), backend.blindspot(story, user)
    bias_of = lambda a: backend.sources[a["source"]]["bias"]
    distribution = {value: {"plusMore": 0, "sources": [story_source(req, a) for a in articles if bias_of(a) == value]}
                    for value in BIASES}
    distribution["coverageInfo"] = {
        "leftPercent": share["left"], "centerPercent": share["center"], "rightPercent": share["right"],
        "blindspotFor": blind, "coverageProfileType": label, "coverageProfileStatement": statement,
        "coverageProfileSubStatement": "This is a Blindspot for the %s" % blind if blind else None}
    locked = {field: not policy(req, field + "Data")["enabled"] for field in ("factuality", "ownership")}
    factuality = {"isLocked": locked["factuality"], "lockedToTier": "premium" if locked["factuality"] else None}
    if not locked["factuality"]:
        levels = {value: sum(backend.sources[a["source"]]["factuality"] == value for a in articles) for value in FACTUALITIES}
        factuality.update(percents(levels), totalFactSources=len(articles))
    owners = {value: [a for a in articles if backend.sources[a["source"]]["ownership"] == value] for value in OWNERSHIPS}
    owned = percents({value: len(found) for value, found in owners.items()})
    ownership = {"isLocked": locked["ownership"], "lockedToTier": "premium" if locked["ownership"] else None,
                 "ownerCategoryData": None if locked["ownership"] else [
                     {"percentage": owned[value], "name": OWNER_NAMES[value], "colour": OWNER_COLOURS[value],
                      "owners": [{"id": a["source"], "name": backend.sources[a["source"]]["name"],
                                  "sources": [{"id": a["source"], "refId": a["id"], "interestId": a["source"],
                                               "name": backend.sources[a["source"]]["name"]}]} for a in found]}
                     for value, found in owners.items() if found]}
    sampled = [{"header": "From the " + name, "source": story_source(req, next(a for a in articles if side(bias_of(a)) == name))}
               for name in ("left", "center", "right") if counts[name]]
    bias_options = [{"name": name.capitalize(), "values": [b for b in BIASES if side(b) == name]}
                    for name in ("left", "center", "right") if counts[name]]
    return {"id": story_id, "headline": story["title"], "summary": story["description"], "shareUrl": req.link("story", story_id),
            "date": backend.ago(story["hoursAgo"]), "sourceCount": len(backend.story_sources(story, user)),
            "biasSourceCount": sum(counts.values()),
            "place": {"label": backend.place_name(story), "interestId": story["place"]} if story.get("place") else None,
            "recommendedCoverage": {"sampledSources": sampled}, "biasDistribution": distribution,
            "factualityDistribution": factuality, "ownershipDistribution": ownership,
            "availableFilters": [{"name": "Bias", "id": "bias", "description": "Sources by their bias", "isLocked": False,
                                  "filterField": "bias", "options": bias_options},
                                 {"name": "Paywall", "id": "paywall", "description": "Sources without a paywall",
                                  "isLocked": not policy(req, "filterPaywalls")["enabled"], "filterField": "paywall",
                                  "options": [{"name": "No paywall", "values": ["no"]}]}],
            "availableSorts": [{"name": "Newest", "id": "timeOL", "isLocked": False},
                               {"name": "Oldest", "id": "timeLO", "isLocked": False},
                               {"name": "Bias", "id": "biasLR", "isLocked": False},
                               {"name": "Factuality", "id": "factHL", "isLocked": locked["factuality"]}],
            "defaultSourceSort": "timeOL", "coverMedia": backend.cover_media(req, story)}


@route("GET", r"v06/story/(?P<story_id>[^/]+)/trackOpen")
def track_open_v06(req, story_id):
    track_open(req, story_id)
    return b""


@route("GET", r"v04/article/trackOpen/(?P<ref_id>[^/]+)")
def track_article_open(req, ref_id):
    """An article opened from its source card: its story is opened."""
    story = next((s for s in req.backend.seed["stories"] if any(a["id"] == ref_id for a in s["articles"])), None)
    if story is None:
        raise ApiError(404, "No article %s" % ref_id)
    return track_open_v06(req, story["id"])


def comment_item(req, comment):
    """EventItemDTO of a comment or a reply (type post)."""
    return {"id": comment["id"], "type": "post", "date": iso(comment["time"]), "eventId": comment["story"], "place": [],
            "creator": {"userId": comment["userId"], "userName": comment["author"], "userAvatar": req.image("user", comment["userId"]),
                        "badge": "", "category": "email"},
            "post": {"text": comment["text"], "yourVote": "", "upVoteCount": 0, "downVoteCount": 0, "voteScore": 0,
                     "replyCount": len(unhidden(req, comment["replies"])), "media": [], "comments": []}}


def newest_first(comments):
    return sorted(comments, key=lambda c: c["time"], reverse=True)


@route("GET", r"v04/eventRoom/(?P<story_id>[^/]+)")
def event_room(req, story_id):
    """EventDTO of the story's room (the comments screen's header)."""
    backend, story = req.backend, req.backend.story(story_id)
    return {"id": story_id, "title": story["title"], "description": story["description"], "start": backend.ago(story["hoursAgo"]),
            "postCount": len(unhidden(req, backend.comments[story_id])), "youFollowEvent": story_id in req.user["saved"],
            "latestMedia": {"url": req.image("story", story_id), "thumb": req.image("story", story_id)},
            "sources": [], "place": [{"id": story["place"], "name": backend.place_name(story), "type": "city"}] if story.get("place") else [],
            "interests": [backend.carousel_interest(req, i) for i in story["topics"]], "shareUrl": req.link("story", story_id)}


@route("GET", r"v04/eventRoom/(?P<story_id>[^/]+)/items")
def event_room_items(req, story_id):
    req.backend.story(story_id)
    if req.arg("filter", "post") != "post":
        return []
    return [comment_item(req, c) for c in page(req, newest_first(unhidden(req, req.backend.comments[story_id])))]


@route("GET", r"v05/post/replies/post/(?P<post_id>[^/]+)")
def post_replies(req, post_id):
    post = next((c for found in req.backend.comments.values() for c in found if c["id"] == post_id), None)
    if post is None:
        raise ApiError(404, "No post %s" % post_id)
    return [comment_item(req, c) for c in page(req, newest_first(unhidden(req, post["replies"])))]


@route("POST", r"v05/post/create")
def create_post(req):
    """A comment on a story (EventCommentBody without itemId) or a reply to one of its comments."""
    backend, body = req.backend, req.body
    comments = backend.comments[backend.story(body["eventId"])["id"]]
    text = (body.get("text") or "").strip()
    if not text:
        raise ApiError(400, "A comment needs a text")
    parent = None
    if body.get("itemId"):
        parent = next((c for c in comments if c["id"] == body["itemId"]), None)
        if parent is None:
            raise ApiError(404, "No post %s" % body["itemId"])
    backend.posts += 1
    comment = {"id": "post-%d" % backend.posts, "story": body["eventId"], "userId": req.user["id"],
               "author": req.user["fullname"], "text": text, "time": time.time(), "replies": []}
    (parent["replies"] if parent else comments).append(comment)
    return {"itemType": "post", "itemId": comment["id"]}


def unhidden(req, posts):
    """The posts that the user has not hidden."""
    return [p for p in posts if p["id"] not in req.user.get("hiddenPosts", [])]


def find_post(backend, post_id):
    """A comment, a reply or a user's post, by its id."""
    posts = [p for found in backend.comments.values() for c in found for p in [c] + c["replies"]]
    posts += [p for user in backend.users.values() for p in user.get("posts", [])]
    found = next((p for p in posts if p["id"] == post_id), None)
    if found is None:
        raise ApiError(404, "No post %s" % post_id)
    return found


@route("POST", r"v04/report/content")
def report_content(req):
    find_post(req.backend, req.body["itemId"])
    req.user.setdefault("reports", []).append({key: req.body.get(key) for key in ("itemId", "itemType")})
    return {}


@route("PUT", r"v04/user/hideContent")
def hide_content(req):
    """A post hidden (a comment's or a user's post's Delete): it leaves the lists of posts that this user gets."""
    req.user.setdefault("hiddenPosts", []).append(find_post(req.backend, req.body["itemId"])["id"])
    return {}


def digest_stories(req):
    return req.backend.feed(req.user, "top", req.user["edition"], None)[:5]


@route("GET", r"v7/beta/digest(?:/(?P<digest_id>[^/]+))?")
def digest(req, digest_id):
    """DigestDTO: today's briefing of the user's edition, its top stories with how each side covers them."""
    backend, user = req.backend, req.user
    day = datetime.fromtimestamp(backend.started, timezone.utc).strftime("%Y-%m-%d")
    today = "digest-%s-%s" % (user["edition"], day)
    if digest_id not in (None, "active", today):
        raise ApiError(404, "No digest %s" % digest_id)
    stories = []
    for story in digest_stories(req):
        card, articles = backend.card(req, story), backend.articles(story, user)
        sections = [{"copy": {"heading": "What happened", "body": [{"text": story["description"]}]}}]
        sections += [{"tag": name, "copy": {"heading": "From the " + name, "body": [{"text": a["title"]}]}}
                     for name in ("left", "center", "right")
                     for a in [next((a for a in articles if side(backend.sources[a["source"]]["bias"]) == name), None)] if a]
        stories.append({"id": story["id"], "headline": story["title"], "image": card["image"], "biasChart": card["biasChart"],
                        "biasCoverage": card["biasCoverage"], "digest": sections, "sourceCount": float(card["sourceCount"])})
    words = sum(len(c["text"].split()) for s in stories for section in s["digest"] for c in section["copy"]["body"])
    audio = "%s/api/audio/%s.wav" % (req.origin, today)
    return {"data": {"id": today, "title": "Your daily briefing", "readTime": max(1.0, round(words / 200.0)),
                     "edition": user["edition"], "stories": stories, "date": iso(backend.started),
                     "shareUrl": req.link("digest", today),
                     "audio": {"streamUrl": audio, "downloadUrl": audio, "contentType": "audio/wav", "fileName": today + ".wav",
                               "status": "ready", "durationSeconds": AUDIO_SECONDS, "byteLength": len(AUDIO)}}}


@route("GET", r"v7/beta/digest/widget/active")
def digest_widget(req):
    """DigestWidgetDTO: today's digest as the feed's Last 24 widget shows it, tagged with its stories' first topics."""
    data, topics = digest(req, "active")["data"], req.backend.topics
    return {"data": {"id": data["id"], "title": data["title"], "readTime": data["readTime"], "edition": data["edition"],
                     "date": data["date"], "stories": [{"id": s["id"], "headline": s["headline"]} for s in data["stories"]],
                     "audio": data["audio"],
                     "tags": list(dict.fromkeys(topics[s["topics"][0]]["name"] for s in digest_stories(req)))}}


@route("GET", r"v7/beta/digest/(?P<digest_id>[^/]+)/related-stories")
def digest_related(req, digest_id):
    """The top stories that the digest leaves out, grouped by their first topic."""
    backend, shown = req.backend, [s["id"] for s in digest_stories(req)]
    rest = [s for s in backend.feed(req.user, "top", req.user["edition"], None) if s["id"] not in shown]
    groups = {}
    for story in rest:
        groups.setdefault(backend.topics[story["topics"][0]]["name"], []).append(story["id"])
    return {"data": {"relatedStories": {"storyMap": {s["id"]: backend.card(req, s) for s in rest}, "moreStoriesSections": [
        {"title": "More stories", "digestStoryGroups": [{"heading": k, "storyIds": v} for k, v in groups.items()]}] if rest else []}}}


@route("GET", r"v04/account/policies")
def policies(req):
    """The user's plan's policies (PolicyDTO): every user is on the free plan of the seed."""
    return [dict(p) for p in req.backend.seed["policies"]]


@route("GET", r"v7/account/policies")
def policies_v7(req):
    return {"data": {"policies": policies(req)}}


@route("POST", r"v04/account/update-analytics")
def update_analytics(req):
    req.user.setdefault("metrics", {})[req.body["metricName"]] = req.body.get("metricValueStr", req.body.get("metricValueInt"))


# --- source and topic pages; follow, hide and notifications per interest

@route("GET", r"v7/publishers/(?P<source_id>[^/]+)")
def publisher(req, source_id):
    backend, user = req.backend, req.user
    source = backend.sources.get(backend.typed_interest("source", source_id))
    return {"data": {"id": source_id, "publisherId": source_id, "type": "source", "title": source["name"],
                     "description": source["description"], "summary": source["description"],
                     "totalStories": len(backend.stories_of(source_id)), "youFollow": source_id in user["follows"],
                     "youSubToPns": source_id in user["pushSubscriptions"], "followableStates": [backend.entity(req, source_id)],
                     "shareURL": req.link("source", source_id), "iconUrl": req.image("source", source_id),
                     "website": source["website"], "paywall": source["paywall"], "bias": source["bias"],
                     "averageBias": source["bias"], "originalBias": source["bias"], "factuality": source["factuality"],
                     "averageFactuality": source["factuality"],
                     "ownership": [{"id": 1.0, "name": source["name"], "ownership": source["ownership"]}]}}


@route("GET", r"v7/interests/(?P<interest_id>[^/]+)")
def interest_v7(req, interest_id):
    found, kind = req.backend.interest(interest_id), req.backend.kind(interest_id)
    return {"data": {"id": interest_id, "type": kind, "title": found["name"], "description": found.get("description"),
                     "summary": found.get("description"), "coverImage": req.media(kind, interest_id),
                     "shareURL": req.link("interest", interest_id)}}


@route("GET", r"v04/interests/profile/(?P<interest_id>[^/]+)")
def interest_profile(req, interest_id):
    return req.backend.interest_dto(req, interest_id)


@route("GET", r"v04/interests/discover")
def discover(req):
    """The Discover tab's carousels: one a kind of interest, the most covered first, less the hidden ones and blocked sources."""
    kinds = {"topic": "Topics", "person": "People", "place": "Places", "source": "Sources"}
    return [{"id": "discover-" + kind, "name": name, "type": "interests",
             "interests": [req.backend.interest_dto(req, i) for i in req.backend.ranked_interests((kind,))
                           if i not in req.user["hidden"] + req.user["blocked"]][:int(req.arg("limit", 20))]}
            for kind, name in kinds.items() if req.arg("type") in (None, kind)]


@route("GET", r"v04/interests/listMy")
def my_interests(req):
    user = req.user
    if req.arg("showLess") == "true":
        return [req.backend.interest_dto(req, i) for i in page(req, user["hidden"])]
    ids = sorted(user["follows"], key=lambda i: req.backend.interest(i)["name"].lower())
    if req.arg("noPinPriority") != "true":
        ids.sort(key=lambda i: i not in user["pinned"])
    return [req.backend.interest_dto(req, i) for i in page(req, ids)]


@route("POST", r"v04/interests/updateMy")
def update_interest(req):
    req.backend.set_state(req.user, req.body["interestId"], req.body["action"])
    return req.backend.carousel_interest(req, req.body["interestId"])


@route("POST", r"v7/interests/update-my")
def update_interest_v7(req):
    return {"data": {"data": update_interest(req)}}


@route("POST", r"v04/interests/bulkUpdateMy")
def update_interests(req):
    for interest_id in req.body["interestIds"]:
        req.backend.set_state(req.user, interest_id, req.body["action"])
    return {}


@route("GET", r"v7/followables/entities/counts")
def entity_counts(req):
    kinds = req.args("entityTypes[]") or ["person", "place", "source", "topic"]
    ids = [i for i in list(req.backend.topics) + list(req.backend.sources) if req.backend.kind(i) in kinds]
    return {"data": {"isFollowing": sum(i in req.user["follows"] for i in ids),
                     "isShowingLess": sum(i in req.user["hidden"] for i in ids)}}


@route("GET", r"v7/followables/entities/ranked")
def ranked_entities(req):
    return {"data": {"items": [req.backend.entity(req, i) for i in page(req, req.backend.ranked_interests())]}}


@route("GET", r"v7/followables/entities/(?P<kind>person|place|source|topic)(?:/(?P<relationship>about|from|local))?")
def entities(req, kind, relationship):
    ids = req.backend.ranked_interests((kind,))
    if req.arg("isFollowing") == "true":
        ids = [i for i in ids if i in req.user["follows"]]
    return {"data": {"items": [req.backend.entity(req, i, relationship) for i in page(req, ids)]}}


@route("GET", r"v7/followables/entities/(?P<kind>person|place|source|topic)/(?P<interest_id>[^/]+)")
def entity(req, kind, interest_id):
    return {"data": req.backend.entity(req, req.backend.typed_interest(kind, interest_id), req.arg("relationship"))}


@route("POST", r"v7/followables/entities/(?P<kind>person|place|source|topic)/(?P<interest_id>[^/]+)/(?P<action>[a-z-]+)")
def entity_action(req, kind, interest_id, action):
    req.backend.set_state(req.user, req.backend.typed_interest(kind, interest_id), action)
    return {"data": req.backend.entity(req, interest_id, (req.body or {}).get("relationship"))}


@route("PATCH", r"v7/followables/entities/(?P<kind>person|place|source|topic)/(?P<interest_id>[^/]+)")
def entity_patch(req, kind, interest_id):
    interest_id, body = req.backend.typed_interest(kind, interest_id), req.body or {}
    req.backend.set_state(req.user, interest_id, "show-less" if body.get("isShowingLess") else "reset")
    if body.get("isSubscribedToPushNotifications") is not None:
        req.backend.set_state(req.user, interest_id, "subscribe" if body["isSubscribedToPushNotifications"] else "unsubscribe")
    return {"data": req.backend.entity(req, interest_id, body.get("relationship"))}


@route("POST", r"v04/source/(?P<action>blockSource|unblockSource)/(?P<source_id>[^/]+)")
def block_source(req, action, source_id):
    blocked = req.user["blocked"]
    req.backend.typed_interest("source", source_id)
    if action == "blockSource" and source_id not in blocked:
        blocked.append(source_id)
    if action == "unblockSource" and source_id in blocked:
        blocked.remove(source_id)
    req.backend.changed()
    return {}


@route("GET", r"v04/source/blocked")
def blocked_sources(req):
    return {"blockedSourcesLimit": req.backend.seed["blockedSourcesLimit"],
            "blockedSources": [{"id": i, "name": req.backend.sources[i]["name"], "icon": req.image("source", i)}
                               for i in req.user["blocked"]]}


@route("GET", r"v04/source/biasReviews")
def bias_reviews(req):
    """The sources whose bias the user rated otherwise (ChangedBiasSourceDTO), with the seed's rating as the original."""
    sources = req.backend.sources
    return [{"id": i, "name": sources[i]["name"], "icon": req.image("source", i), "interestId": i, "bias": bias,
             "originalBias": sources[i]["bias"]} for i, bias in page(req, list(req.user.get("biasReviews", {}).items()))]


# --- search

@route("POST", r"v04/search")
def search(req):
    body = req.body or {}
    kinds = [body["type"]] if body.get("type") else ["event", "topic", "person", "place", "source"]
    interests, stories = req.backend.search(req, body.get("searchText", ""), kinds)
    if body.get("followedFirst"):
        interests.sort(key=lambda i: i not in req.user["follows"])
    found = [dict(req.backend.carousel_interest(req, i), title=req.backend.interest(i)["name"]) for i in interests]
    for item in found:
        if item["type"] == "place":  # the location change screen's two lines: the place and what it is
            item.update(splitPlaceName1=item["title"], splitPlaceName2=req.backend.topics[item["id"]]["description"])
    found += [{"id": s["id"], "type": "event", "title": s["title"], "icon": req.image("story", s["id"]),
               "date": req.backend.ago(s["hoursAgo"]), "placeString": req.backend.place_name(s),
               "sourceCount": len(req.backend.story_sources(s, req.user))} for s in stories]
    return {"searchResults": page(req, found)}


@route("POST", r"v7/search")
def search_v7(req):
    body, backend = req.body or {}, req.backend
    wanted = body.get("types") or ([body["type"]] if body.get("type") else None)
    kinds = ["event", "topic", "person", "place", "source"] if not wanted else ["event" if t in ("event", "story") else t for t in wanted]
    interests, stories = backend.search(req, body.get("searchText", ""), kinds)
    offset, limit = body.get("offset", 0), body.get("limit", 10)
    return {"data": {"prioritizedResultType": "interest" if interests else "story",
                     "interestResults": [{"id": i, "type": "interest", "subType": backend.kind(i), "slug": i,
                                          "title": backend.interest(i)["name"], "icon": req.image(backend.kind(i), i)}
                                         for i in interests[offset:offset + limit]],
                     "storyResults": [{"id": s["id"], "type": "story", "title": s["title"], "slug": s["id"],
                                       "sourceCount": float(len(backend.story_sources(s, req.user))),
                                       "start": backend.ago(s["hoursAgo"])} for s in stories[offset:offset + limit]]}}


@route("GET", r"public/interest/searched/trending")
def trending(req):
    return {"interests": [dict(req.backend.carousel_interest(req, i), sourceCount=len(req.backend.stories_of(i)))
                          for i in req.backend.ranked_interests() if i not in req.user["hidden"]][:15]}


# --- notifications

@route("GET", r"v04/alert/list")
def alerts(req):
    return page(req, req.backend.alerts(req))


@route("GET", r"v7/alerts")
def alerts_v7(req):
    return {"data": {"alerts": alerts(req)}}


@route("GET", r"v04/alert/unseenCount")
def unseen(req):
    return {"unseenAlertCount": sum(not a["seen"] for a in req.backend.alerts(req))}


@route("GET", r"v7/alerts/unseen-count")
def unseen_v7(req):
    return {"data": unseen(req)}


@route("POST", r"v04/alert/trackOpen")
@route("PATCH", r"v7/alerts/(?P<alert_id>[^/]+)/open")
def open_alert(req, alert_id=None):
    alert_id = alert_id or req.body["alertId"]
    if alert_id not in req.user["seenAlerts"]:
        req.user["seenAlerts"].append(alert_id)
    return {}


@route("PUT", r"v04/alert/remove")
@route("DELETE", r"v7/alerts/(?P<alert_id>[^/]+)")
def remove_alert(req, alert_id=None):
    req.user["removedAlerts"].append(alert_id or req.body["alertId"])
    return {}


@route("GET", r"v04/alert/clear")
@route("DELETE", r"v7/alerts")
def clear_alerts(req):
    req.user["removedAlerts"] += [a["id"] for a in req.backend.alerts(req)]
    return {}


# --- the server

@route("GET", r"images/[a-z]+-[A-Za-z0-9_.-]+\.png", public=True)
def image(req):
    return IMAGE


@route("GET", r"audio/digest-[A-Za-z0-9_.-]+\.wav", public=True)
def digest_audio(req):
    """A digest's audio (its streamUrl): the silent WAV."""
    return AUDIO


@route("POST", r"/flags", public=True)
def flags(req):
    """The PostHog flag service (the app's setting newsapp.posthog; the SDK posts /flags/?v=2&config=true): the
    flags of the user that the body names (distinct_id, person_properties), in the v2 answer's shape. Each seed flag
    is true, false or its variant: enabled unless false, with the variant when it has one, and no payload. The
    seed's flags hold for every user."""
    return {"flags": {key: {"key": key, "enabled": value is not False, "variant": value if isinstance(value, str) else None,
                            "metadata": {"id": 0, "version": 0, "payload": None}}
                      for key, value in req.backend.seed["flags"].items()},
            "errorsWhileComputingFlags": False, "quotaLimited": []}


@route("POST", r"/batch", public=True)
def batch(req):
    """PostHog's event intake: the SDK's events are taken and dropped."""
    return {}


@route("GET", r"/(?P<signature>[^/]+)/fit-in/(?P<width>\d+)x(?P<height>\d+)(?:/smart)?/(?P<url>.+)", public=True)
def resized_image(req, signature, width, height, url):
    """The image service's URL (the app's thumbor setting, newsapp.thumbor): the image that the URL names fitted
    into width x height. Each image of this server, and so the one for any other URL, is the plain PNG."""
    scale = min(1, int(width) / IMAGE_SIZE[0], int(height) / IMAGE_SIZE[1])
    return solid_png(max(1, round(IMAGE_SIZE[0] * scale)), max(1, round(IMAGE_SIZE[1] * scale)), IMAGE_COLOUR)


@route("GET", r"/(?P<kind>story|interest|source)/(?P<item_id>[^/]+)", public=True)
def share_page(req, kind, item_id):
    """What a shared link opens: the item's name and text."""
    backend = req.backend
    item = backend.story(item_id) if kind == "story" else backend.interest(item_id)
    text = "<h1>%s</h1><p>%s</p>" % (escape(item.get("title") or item["name"]), escape(item.get("description", "")))
    return text.encode()


# --- other jobs: referral and offer codes, institution sign-in, surveys, collections, posts, reports

def code_check(req, code):
    """The seed code (or a user's own referral code) and why this user (or one yet to sign in) may not redeem it."""
    found = next((c for c in req.backend.seed["codes"] if c["code"].lower() == (code or "").strip().lower()), None)
    user_id = req.user and req.user["id"]
    if found is None:
        return None, "notFound"
    if user_id and found.get("owner") == user_id:
        return found, "ownCode"
    if user_id in found.setdefault("redeemedBy", []):
        return found, "alreadyRedeemed"
    if len(found["redeemedBy"]) >= found.get("maxRedemptions", len(found["redeemedBy"]) + 1):
        return found, "usedUp"
    return found, None


@route("GET", r"v04/referrals/info")
def referral_info(req):
    codes, user = req.backend.seed["codes"], req.user
    own = next((c for c in codes if c.get("owner") == user["id"]), None)
    if own is None:
        own = {"code": "REF-" + secrets.token_hex(3).upper(), "type": "referral", "owner": user["id"],
               "plan": req.backend.seed["referralPlan"], "days": req.backend.seed["referralDays"]}
        codes.append(own)
    return {"yourCode": own["code"]}


@route("POST", r"v04/referrals/validate", public=True)
def validate_code(req):
    found, error = code_check(req, req.body["code"])
    if found is None:
        return {"valid": False, "errorCode": error}
    answer = {"valid": error is None, "type": found["type"]}
    if error:
        answer["errorCode"] = error
    if found["type"] == "offerCode":
        answer.update(offerCode=found["offerCode"], playStoreOfferTag=found["playStoreOfferTag"])
    return answer


@route("POST", r"v04/referrals/redeem")
def redeem_code(req):
    """A referral or offer code redeemed: the server's own grant of its plan for its days, after any grant still running."""
    code, user = req.body["code"], req.user
    found, error = code_check(req, code)
    if error:
        raise ApiError(400, {
            "notFound": "Code %s not found", "ownCode": "%s is your own code", "usedUp": "Code %s has been used up",
            "alreadyRedeemed": "You have already redeemed %s"}[error] % code)
    user["subscribedUntil"] = max(time.time(), user.get("subscribedUntil", 0)) + found["days"] * 86400
    user["subscriptionStatus"] = found["plan"]
    found["redeemedBy"].append(user["id"])
    req.backend.changed()
    return {"subscribedUntil": iso(user["subscribedUntil"]), "subscriptionStatus": user["subscriptionStatus"]}


def institution(req, institution_id):
    found = next((i for i in req.backend.seed["institutions"] if i["id"] == institution_id), None)
    if found is None:
        raise ApiError(404, "No institution %s" % institution_id)
    return found


@route("POST", r"v06/auth/institutionSearch", public=True)
def institution_search(req):
    words = req.body["text"].lower().split()
    return [{"id": i["id"], "name": i["name"], "icon": req.image("institution", i["id"]), "externalIdType": "domain",
             "externalId": i["domain"], "loginLink": "%s/institutions/%s/login" % (req.origin, quote(i["id"]))}
            for i in req.backend.seed["institutions"] if words and all(w in i["name"].lower() for w in words)]


@route("GET", r"/institutions/(?P<institution_id>[^/]+)/login", public=True)
def institution_login(req, institution_id):
    """The institution's sign-in page: it issues a one-time code and sends the browser on to the app's redirect."""
    found, code = institution(req, institution_id), secrets.token_hex(8)
    state = req.arg("state") or secrets.token_hex(4)
    req.backend.issued[code] = (institution_id, state)
    target = escape("%s?code=%s&state=%s" % (req.backend.seed["institutionRedirect"], code, quote(state)))
    return ('<html><head><meta http-equiv="refresh" content="0; url=%s"></head><body><h1>%s</h1>'
            '<p><a href="%s">Continue to the app</a></p></body></html>' % (target, escape(found["name"]), target)).encode()


@route("POST", r"v06/auth/oa/codeState", public=True)
def institution_code_state(req):
    """A code that the login page issued (once): the signed-in user gets the institution's access, else a new user."""
    backend, body = req.backend, req.body or {}
    issued = backend.issued.pop(body.get("code"), None)
    if issued is None or body.get("state") not in (None, issued[1]):
        raise ApiError(401, "The institution did not issue this code")
    found, user = institution(req, issued[0]), req.user
    kind = "existingUserSuccess" if user and not user["guest"] else "loginSuccess"
    if kind == "loginSuccess":
        user = backend.new_user("user-%d" % (len(backend.users) + 1), "%s member" % found["name"], None, guest=False)
        user["timeZoneId"] = body.get("timeZoneId")
    user.update(institution=found["id"], subscriptionStatus="institutional")
    token = secrets.token_hex(16)
    backend.sessions[token] = user["id"]
    return {"responseType": kind, "institutionName": found["name"], "sessionId": token, "user": backend.user_dto(user)}


@route("PUT", r"v04/notification/action")
def notification_action(req):
    req.user.setdefault("notificationActions", []).append(
        {key: req.body[key] for key in ("messageId", "action", "groundId")})
    return b""


@route("POST", r"v04/source/suggest")
def suggest_source(req):
    name = (req.body["name"] or "").strip()
    if not name:
        raise ApiError(400, "Name the source to suggest")
    req.user.setdefault("suggestedSources", []).append(name)
    return {}


@route("POST", r"v04/report/dataError")
def report_data_error(req):
    req.backend.story(req.body["storyId"])
    req.user.setdefault("reports", []).append({key: req.body.get(key) for key in ("storyId", "errorType", "notes", "errorData")})
    return {}


def survey(req, survey_id):
    found = next((s for s in req.backend.seed["surveys"] if s["id"] == survey_id), None)
    if found is None:
        raise ApiError(404, "No survey %s" % survey_id)
    return found


def survey_question(found, question_id):
    question = next((q for q in found["questions"] if q["id"] == question_id), None)
    if question is None:
        raise ApiError(404, "No question %s in survey %s" % (question_id, found["id"]))
    return dict(question, surveyId=found["id"], version=1)


@route("GET", r"v7/surveys/(?P<platform>[^/]+)/(?P<category>[^/]+)/status")
def survey_status(req, platform, category):
    """The category's survey for the platform, while the user has not completed it."""
    found = next((s for s in req.backend.seed["surveys"] if platform in s["platforms"] and s["category"] == category), None)
    responded = bool(found) and found["id"] in req.user.setdefault("surveysDone", [])
    available = found and not responded
    return {"data": {"hasResponded": responded,
                     "survey": {"surveyId": found["id"], "initialQuestionId": found["initialQuestionId"]} if available else None}}


@route("GET", r"v7/surveys/question/(?P<survey_id>[^/]+)/(?P<question_id>[^/]+)")
def get_survey_question(req, survey_id, question_id):
    return {"data": {"question": survey_question(survey(req, survey_id), question_id)}}


@route("PATCH", r"v7/surveys/question/(?P<survey_id>[^/]+)/(?P<question_id>[^/]+)")
def answer_survey_question(req, survey_id, question_id):
    """Keeps the answer; the next question is the first rule's that the answer meets, else the default."""
    found = survey(req, survey_id)
    question, answer = survey_question(found, question_id), req.body.get("answer")
    answers = answer if isinstance(answer, list) else [answer]
    req.user.setdefault("surveyAnswers", {}).setdefault(survey_id, {})[question_id] = {
        "answer": answer, "customText": req.body.get("customText", [])}
    following = next((r["next"] for r in question.get("nextRules", []) if r["when"] in answers), question.get("nextDefault"))
    if following is None and survey_id not in req.user.setdefault("surveysDone", []):
        req.user["surveysDone"].append(survey_id)
    return {"data": {"nextQuestion": survey_question(found, following) if following else None, "completed": following is None}}


COLLECTION_STORIES = {"mostWrittenAbout": lambda backend, user: backend.feed(user, "top", user["edition"], None),
                      "blindspot": lambda backend, user: backend.feed(user, "blindspot", None, None)}


def collection(req, collection_id, preview):
    """GroundCollectionDTO: one of the seed's collections with its stories, computed from the feeds."""
    found = next((c for c in req.backend.seed["collections"] if c["id"] == collection_id), None)
    if found is None:
        raise ApiError(404, "No collection %s" % collection_id)
    stories = COLLECTION_STORIES[collection_id](req.backend, req.user)
    return {"id": collection_id, "title": found["title"], "description": found["description"], "type": "collection",
            "youFollow": {"feedType": "collection", "feedId": collection_id} in req.user["feeds"],
            "shareURL": req.link("collection", collection_id), "coverImage": req.media("collection", collection_id),
            "totalStories": len(stories), "previewStories": [{"id": s["id"], "headline": s["title"]} for s in stories[:preview]]}


@route("GET", r"v7/collections")
def collections(req):
    preview = int(req.arg("previewStoryCount", 3))
    return {"data": {"collections": [collection(req, c["id"], preview) for c in req.backend.seed["collections"]]}}


@route("GET", r"v7/collections/(?P<collection_id>[^/]+)")
def get_collection(req, collection_id):
    return {"data": {"collection": collection(req, collection_id, 3)}}


@route("GET", r"v7/feeds/collections/(?P<collection_id>[^/]+)")
def collection_feed(req, collection_id):
    collection(req, collection_id, 0)
    stories = COLLECTION_STORIES[collection_id](req.backend, req.user)
    return {"data": {"items": [req.backend.card(req, s) for s in page(req, stories)]}}


def collection_state(req, key, action=None):
    """FollowableCollectionDTO: a seed collection's key with this user's state after [action]; its follow is its
    followed feed (feedType collection), as the collections carousel's, and its alerts are the user's own."""
    collection(req, key, 0)
    feed, alerts = {"feedType": "collection", "feedId": key}, req.user.setdefault("collectionAlerts", [])
    if action == "follow" and feed not in req.user["feeds"]:
        req.user["feeds"].append(feed)
    if action == "unfollow" and feed in req.user["feeds"]:
        req.user["feeds"].remove(feed)
    if action == "subscribe" and key not in alerts:
        alerts.append(key)
    if action == "unsubscribe" and key in alerts:
        alerts.remove(key)
    if action:
        req.backend.changed()
    return {"reference": {"key": key}, "state": {"isFollowing": feed in req.user["feeds"],
                                                 "isSubscribedToPushNotifications": key in alerts, "isShowingLess": False}}


@route("GET", r"v7/followables/collections/(?P<key>[^/]+)")
@route("POST", r"v7/followables/collections/(?P<key>[^/]+)/(?P<action>follow|unfollow|subscribe|unsubscribe)")
def followable_collection(req, key, action=None):
    return {"data": collection_state(req, key, action)}


@route("GET", r"v04/users/posts/(?P<user_id>[^/]+)")
def user_posts(req, user_id):
    """The user's posts on stories (EventItem of type post), newest first."""
    backend, user = req.backend, req.backend.users.get(user_id)
    if user is None:
        raise ApiError(404, "No user %s" % user_id)
    posts = sorted((p for p in unhidden(req, user.get("posts", [])) if p["story"] in backend.stories), key=lambda p: p["hoursAgo"])
    return [{"type": "post", "id": p["id"], "eventId": p["story"], "date": backend.ago(p["hoursAgo"]),
             "creator": {"userId": user_id, "userName": user["fullname"], "userAvatar": user.get("avatar"),
                         "category": "guest" if user["guest"] else "email"},
             "post": {"text": p["text"], "likeCount": 0, "liked": False},
             "event": {"title": backend.stories[p["story"]]["title"],
                       "sources": [backend.event_source(req, a) for a in backend.articles(backend.stories[p["story"]], req.user)],
                       "latestMedia": {"url": req.image("story", p["story"]), "thumb": req.image("story", p["story"])}}}
            for p in page(req, posts)]


class Request:
    """One request: its user, query, JSON body and the URLs that point back at this server."""

    def __init__(self, backend, handler, method, query, body):
        self.backend, self.method, self.query, self.body = backend, method, query, body
        self.origin = "http://" + (handler.headers.get("Host") or "%s:%d" % handler.server.server_address[:2])
        self.token = handler.headers.get("Authorization", "").strip()
        self.user = backend.users.get(backend.sessions.get(self.token)) if self.token else None

    def arg(self, name, default=None):
        return self.query.get(name, [default])[0]

    def args(self, name):
        return self.query.get(name, [])

    def image(self, kind, item_id):
        return "%s/api/images/%s-%s.png" % (self.origin, kind, quote(item_id))

    def media(self, kind, item_id):
        return {"imageUrl": self.image(kind, item_id), "isPlaceholder": False,
                "width": IMAGE_SIZE[0], "height": IMAGE_SIZE[1]}

    def link(self, kind, item_id):
        return "%s/%s/%s" % (self.origin, kind, quote(item_id))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    backend = None
    lock = threading.Lock()

    def handle_any(self):
        url = urlsplit(self.path)
        path = re.sub(r"/+", "/", url.path).rstrip("/")
        inside = path.startswith("/api/")
        path = path[len("/api/"):] if inside else path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if self.headers.get("Content-Encoding") == "gzip":
            raw = gzip.decompress(raw)
        try:
            body = json.loads(raw) if raw.strip() else None
        except ValueError:
            return self.answer(400, path, error="The body is not JSON")
        for method, pattern, handler, public in ROUTES:
            match = pattern.match(path) if method == self.command and inside != pattern.pattern.startswith("/") else None
            if match:
                break
        else:
            return self.answer(404, path, error="No such request: %s %s" % (self.command, url.path))
        with self.lock:
            req = Request(self.backend, self, self.command, parse_qs(url.query), body)
            if not public and req.user is None:
                return self.answer(401, path, error="Unknown session" if req.token else "Sign in first")
            try:
                result = handler(req, **match.groupdict())
            except ApiError as error:
                return self.answer(error.status, path, error=str(error))
            except (KeyError, TypeError, ValueError) as error:
                return self.answer(400, path, error="Bad request: %r" % error)
            except Exception as error:  # answered, so that a fault here never leaves the app waiting
                return self.answer(500, path, error="Server error: %r" % error)
        self.answer(200 if result is not None else 204, path, result)

    def answer(self, status, path, result=None, error=None):
        if error is not None:
            # The v7 API's error shape, or the older APIs' one (FollowErrorBody, BlockErrorBody)
            code = re.sub(r"\W+", "_", self.responses.get(status, ("error",))[0].lower())
            result = {"error": {"code": code, "message": error}} if path.startswith("v7/") else {"error": error, "code": status}
        if isinstance(result, bytes):
            kind = ("image/png" if result.startswith(b"\x89PNG") else "audio/wav" if result.startswith(b"RIFF")
                    else "text/html; charset=utf-8")
            data = result
        else:
            kind, data = "application/json; charset=utf-8", b"" if result is None else json.dumps(result).encode()
        self.send_response(status)
        if data:
            self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any


def main():
    parser = argparse.ArgumentParser(description="The app's backend stand-in.")
    parser.add_argument("--port", type=int, required=True)
    parser.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    options = parser.parse_args()
    with open(options.seed, encoding="utf-8") as seed:
        Handler.backend = Backend(json.load(seed))
    server = ThreadingHTTPServer(("127.0.0.1", options.port), Handler)
    print("backend stand-in listening on http://127.0.0.1:%d/api/" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
