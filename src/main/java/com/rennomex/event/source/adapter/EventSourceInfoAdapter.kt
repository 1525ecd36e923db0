package com.rennomex.event.source.adapter
