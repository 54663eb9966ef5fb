#!/bin/sh
# Stand-in for the download server: builds Client.java into client.jar, writes the settings
# (version equal to the launcher's own) beside it in a temporary folder and serves that
# folder on 127.0.0.1 port 8000.
set -e
stubs=$(cd "$(dirname "$0")" && pwd)
dir=$(mktemp -d)
javac -d "$dir" "$stubs/Client.java"
(cd "$dir" && jar cfe client.jar Client Client.class)
version=$(sed -n 's/.*String VERSION = "\(.*\)";/\1/p' "$stubs/../src/main/java/com/welrovan/Constants.java")
printf 'repository=http://localhost:8000/\nversion=%s\n' "$version" > "$dir/config.properties"
cd "$dir"
exec python3 -m http.server --bind 127.0.0.1 8000
