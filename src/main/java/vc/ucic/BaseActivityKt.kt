package vc.ucic
