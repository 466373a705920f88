"""Stand-in for the films site, on loopback at the port it prints, serving films.tsv beside it."""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit


class FilmsSite(BaseHTTPRequestHandler):
    def do_GET(self):
        query = dict(parse_qsl(urlsplit(self.path).query))
        asked, posts = query.get("json"), POSTS
        if asked == "get_recent_posts":
            posts = posts[:int(query["count"])]
        elif asked == "get_category_posts":
            posts = [post for post in posts if query["slug"] in post["categories"]]
        elif asked != "get_config":
            posts = [post for post in posts if query.get("search", "\n").lower() in post["title"].lower()]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(CONFIG if asked == "get_config" else {"status": "ok", "posts": posts}).encode())


server = ThreadingHTTPServer(("localhost", 0), FilmsSite)
site = "http://localhost:%d/" % server.server_port
rows = [line.rstrip("\n").replace("SITE/", site).split("\t") for line in open(os.path.join(os.path.dirname(__file__), "films.tsv"))]
CONFIG = dict(row for row in rows if len(row) == 2)
POSTS = [dict(zip(["id", "title", "description", "views", "rate", "quality"], row), categories=row[6].split(),
              link=site + row[0], banner=site + "b" + row[0], poster=site + "p" + row[0])
         for row in rows if len(row) > 2]
print(server.server_port, flush=True)
server.serve_forever()
